/*
 * Shows a plain text page with the app's name, a one-line description and its store link, under
 * the shared topic title bar, whose left button closes the screen.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Info screen of TabView's menu: the app's name and its link.
 */
public class Info extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before any content is set, as Android refuses window
		// features once content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		TextView body = new TextView(this);
		body.setPadding(10, 10, 10, 10);
		body.setText(Constants.APP_NAME + "\n\nPractice questions for the UK driving theory test.\n\n" + Constants.APP_URL);
		setContentView(body);
		// The title layout is installed only after setContentView, which makes its views findable
		// below.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);

		((TextView) findViewById(R.id.topic_detail_title)).setText("Info");
		ImageButtonAnimation backButton = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}
}
