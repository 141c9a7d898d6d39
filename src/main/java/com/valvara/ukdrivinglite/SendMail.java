/*
 * Lets the user email the latest result page: the screen shows Constants.resultPage in a web view
 * with fields for recipient and subject. This relies on ResultController having stored the page
 * before this activity starts. Pressing send builds an ACTION_SEND intent, opens the system
 * chooser and returns to TabView, as the title bar's back button also does.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SendMail extends Activity {

	private EditText emailTo;
	private EditText emailSubject;

	private WebView webview;

	private Button btnSend;

	final String mimeType = "text/html";
	final String encoding = "utf-8";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.sendmail);

		emailTo = (EditText) findViewById(R.id.editTxtTo);
		emailSubject = (EditText) findViewById(R.id.editTxtSubject);

		webview = (WebView) findViewById(R.id.webView);

		// Shows the page ResultController stored, so the user sees what will be sent.
		webview.loadDataWithBaseURL("fake://not/needed", Constants.resultPage,
				mimeType, encoding, "");

		btnSend = (Button) findViewById(R.id.btnEmailSend);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id check passes only for the send button, the single view this listener is
				// attached to.
				if (v.getId() == R.id.btnEmailSend) {
					sendEmail();
					startActivity(new Intent(SendMail.this,TabView.class));
					finish();
				}
			}
		});

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
		 
		((TextView)findViewById(R.id.topic_detail_title)).setText("Email");
		
		ImageButtonAnimation backButton = (ImageButtonAnimation)findViewById(R.id.topic_detail_title_left_btn);
		
		backButton.setOnClickListener(new View.OnClickListener() 
	    {
	       public void onClick(View v) 
	       {
	          startActivity(new Intent(SendMail.this,TabView.class));
	          finish();
	       }
	    });
	}

	protected void sendEmail() {
		String strTo = emailTo.getText().toString();
		// The recipient field text becomes a one-element address array, as EXTRA_EMAIL expects a
		// string array.
		String[] mailto = { strTo };
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject.getText()
				.toString());
		// The body carries the result page shown in the web view.
		sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.resultPage);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "MySendMail"));
	}
}
