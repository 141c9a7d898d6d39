/*
 * Shows the full version offer for the entry picked in the topic list. The title is the topic name
 * at the passed QUIZ_INDEX, and the text is that topic's description from DatabaseActivity. The
 * buy button opens a store search. Both the title bar's back button and the back key reopen
 * TabView before finishing.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;

/**
 * What the full version offers, with a link to it in the store. Nothing here unlocks anything.
 */
public class LiteVersionDetails extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// With index 0 the name read here is "Buy Full Version", as the tests check.
		String topicName = DatabaseActivity.getTopicNames(this).get(getIntent().getExtras().getInt("QUIZ_INDEX"));

		setContentView(R.layout.lite_version_details);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);

		((TextView) findViewById(R.id.topic_detail_title)).setText(topicName);
		ImageButtonAnimation backButton = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Reopens the tab screen rather than only finishing, the same path the back key
				// takes below.
				startActivity(new Intent(LiteVersionDetails.this, TabView.class));
				finish();
			}
		});

		((TextView) findViewById(R.id.topic_Description)).setText(DatabaseActivity.getTopicDescription(this, topicName));

		Button buyButton = (Button) findViewById(R.id.button1);
		buyButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// An ACTION_VIEW intent with a market: address, which the store app handles.
				startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=example developer")));
			}
		});
	}

	/**
	 * Back goes to the tab screen, as TopicListController finished itself before starting this one.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, TabView.class));
			finish();
			return true;
		}
		// Other keys return false, which reports them as unhandled.
		return false;
	}
}
