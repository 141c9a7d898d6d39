/*
 * Builds an HTML results page for the questions just answered, scores them and shows it in a
 * full-screen web view under a custom title bar. onCreate reads the topic name from the intent,
 * then calls getResultPage, which walks the first QuestionController.selected_question_from_user
 * entries of Constants.updatedQuestions and uses answersToBeSelected to decide when a question
 * counts as correct. The finished page is kept in Constants.resultPage so SendMail can display and
 * send the same markup. An optional bell sound plays when the saved "togglebttn" setting is on,
 * and both the back button and the back key return to TabView.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.Answer;
import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;

import java.util.Iterator;

/**
 * Activity that scores the finished question set and displays the result page; it needs a
 * "TOPIC_NAME" string extra in its intent.
 */
public class ResultController extends Activity {

	public String topic_name;
	WebView webview;

	/**
	 * Player for the bell tone, created in onCreate and released in onDestroy.
	 */
	MediaPlayer mediaPlayer;
	final String mimeType = "text/html";
	final String encoding = "utf-8";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The topic name goes into the page heading and also decides whether progress is saved,
		// since mock-test topics skip the database update.
		topic_name = getIntent().getExtras().getString("TOPIC_NAME");
		mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.bell);

		webview = new WebView(this);
		WebSettings webSettings = webview.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);

		// Building the page also scores the questions and clears their selections, so it is run
		// once here and the result is kept in the shared field for SendMail.
		Constants.resultPage = getResultPage();
		webview.loadDataWithBaseURL("fake://not/needed", Constants.resultPage,
				mimeType, encoding, "");
		
		SharedPreferences settings = getSharedPreferences(
				"SETTING", MODE_PRIVATE);
		// The sound plays only when the "togglebttn" preference is true; it defaults to false when
		// the preference was never saved.
		boolean restoreToggle =  settings.getBoolean("togglebttn", false);
		if (restoreToggle) {
			playSound();
		}
		
		setContentView(webview);
		// The custom title layout is set after setContentView, and only then can findViewById
		// reach the title text and the two buttons.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.result_title_bar);
		 
		((TextView)findViewById(R.id.result_title)).setText("Result");
		ImageButtonAnimation backButton = (ImageButtonAnimation)findViewById(R.id.result_back_button_id);
		
		backButton.setOnClickListener(new View.OnClickListener() 
	    {
	       public void onClick(View v) 
	       {
	    	  startActivity(new Intent(ResultController.this,TabView.class));
	          finish();
	       }
	    });

		ImageButtonAnimation emailButton = (ImageButtonAnimation)findViewById(R.id.email_button_id);
		emailButton.setOnClickListener(new View.OnClickListener() 
	    {
	       public void onClick(View v) 
	       {
	    	  startActivity(new Intent(ResultController.this,SendMail.class));
	       }
	    });
		
	}
	
	/**
	 * Reads how many true answers must be selected from the prompt wording, checked from one to
	 * four answers; a prompt with none of these phrases counts as needing one.
	 */
	public int answersToBeSelected(Question question) {
		int answersToBeSelected = 1;
		if(question.getPrompt().contains("Mark one answer"))
			answersToBeSelected = 1;
		else if(question.getPrompt().contains("Mark two answers"))
			answersToBeSelected = 2;
		else if(question.getPrompt().contains("Mark three answers"))
			answersToBeSelected = 3;
		else if(question.getPrompt().contains("Mark four answers"))
			answersToBeSelected = 4;
		return answersToBeSelected;
	}

	public String getResultPage() {
		StringBuffer baseString = new StringBuffer();

		baseString.append("<HTML> <head>");
		baseString.append("<style type=\"text/css\">");
		baseString
				.append("body { margin: 0 0 20px; padding: 0; font-size: 80%; font-family: 'Lucida Grande',Verdana,Arial,Sans-Serif; }");
		baseString
				.append("table#sample { border: 1px 1px 1px 1px inset #80b341; width: 100%; } table#sample td { border-top: 1px solid #73D6D1; padding: 2px; text-align: left; font-weight: inherit; }");
		baseString
				.append(".toprow { font-style: normal; font-weight: bold; font-size: large; color: #ffffff; background-color: #285391; text-align: center; }");
		baseString
				.append(".question { font-style: normal; text-align: left; color: #3333ff; }");
		baseString
				.append(".answer { text-align: left; font-weight: inherit; }");
		baseString
				.append(".right-answer { text-align: left; color: green; font-weight: normal; }");
		baseString
				.append(".wrong-answer { text-align: left; color: red; font-weight: normal; background-color: #f4bbb8; } >");

		baseString
				.append("table#sample tr { border-top: 1px solid #cccccc; padding: 2px; text-align: left; font-weight: inherit; }");
		baseString.append(".odd { background-color: #f5f5f5; } ");
		baseString.append(".even { background-color: #ffffff; }");
		baseString.append("</style></head>");

		baseString.append("<body>");
		baseString.append("<table id='sample' cellspacing='0'>");
		baseString.append("<tbody>");
		baseString.append("<tr>");

		baseString.append("<td class='toprow' style='text-align: center;'>"
				+ topic_name);
		baseString.append("<br>");
		
		StringBuffer staticString = new StringBuffer();

		staticString.append("</td>");
		staticString.append("</tr>");

		// i toggles between 0 and 1 to alternate row shading, qn is the displayed question number
		// and score counts correct questions.
		int i = 0, qn = 1, score = 0;
		String odd = "odd", even = "even", plain = "answer", wrong = "wrong-answer", right = "right-answer";
		String oddOReven;

		for (int m = 0; m < QuestionController.selected_question_from_user; m++) {
			int answersSelected = 0;
			// The first question uses the "even" style, the second "odd", the third "even" again,
			// so every row of one question shares a shade.
			if (i == 0) {
				oddOReven = even;
				i++;
			} else {
				oddOReven = odd;
				i--;
			}

			Question questionObject = Constants.updatedQuestions.get(m);
			staticString.append("<tr class='" + oddOReven + "'>");

			staticString
					.append("<td class='question'><span style='font-weight: bold;'>Q "
							+ qn++ + ".</span><br>");
			if (questionObject.getGraphic() != null) {
				staticString.append("<img src=\"file:///android_asset/"
						+ questionObject.getGraphic()
						+ "\" width=\"50px\" height=\"50px\" ></img>");
			}
			staticString.append(questionObject.getText() + "</td></tr>");
			Iterator<Answer> ansIterator = questionObject.getAnswers().iterator();
			while (ansIterator.hasNext()) {
				Answer ansObject = ansIterator.next();

				staticString.append("<tr class='" + oddOReven + "'>");

				// An answer is styled right when it is true, wrong when it is false but selected,
				// and plain otherwise.
				boolean trueanswer = ansObject.isTrueanswer();
				String classType = plain;
				if (trueanswer) {
					if(ansObject.isSelected()) {
						// answersSelected counts only selected true answers; for "Mark two
						// answers" with both true answers ticked, the second one brings the count
						// to 2, which matches the requirement and adds one to the score.
						answersSelected ++;
						// Counted as correct only once all required answers are selected
						if(answersToBeSelected(questionObject) == answersSelected ) {
							score++;
							questionObject.setCorrectlyAnswered(true);
							if(!topic_name.contains(Constants.MOCK_TEST))
								DatabaseActivity.updateQuestionStatus(questionObject, ResultController.this);
						}
						// Selections are cleared while the page is built, so a second call on the
						// same questions would show none selected and score zero.
						ansObject.setSelected(false);
					}
					classType = right;
				} else if (!ansObject.isTrueanswer() && ansObject.isSelected()) {
					
					ansObject.setSelected(false);
					classType = wrong;
				}

				staticString.append("<td class='" + classType + "'>");

				// A null answer text is replaced by an empty string so the markup never contains
				// "null".
				if (ansObject.getText() == null)
					ansObject.setText("");

				if (classType.equals(right)) {
					staticString
							.append("<img src=\"file:///android_asset/correct.png\"></img>   "
									+ ansObject.getText());
				} else if (classType.equals(wrong)) {
					staticString
							.append("<img src=\"file:///android_asset/wrong.png\"></img>   "
									+ ansObject.getText());
				} else {
					staticString
							.append("<img src=\"file:///android_asset/bullet.png\"></img>   "
									+ ansObject.getText());
				}
				if (ansObject.getGraphics() != null) {
					staticString.append("<img src=\"file:///android_asset/"
							+ ansObject.getGraphics()
							+ "\" width=\"50px\" height=\"50px\" ></img>");
				}

			}
			if (questionObject.getExplanation() != null) {
				staticString.append("<tr class='" + oddOReven + "'><td>");
				staticString
						.append("<strong>Explanation</strong>:&#160;"
								+ questionObject.getExplanation());
				staticString.append("</td></tr>");
			}
		}
		staticString.append("</tbody>");
		staticString.append("</table>");
		staticString
				.append("<p><li>This page is generated by <a href=\""
						+ Constants.APP_URL + "\">"
						+ Constants.APP_NAME
						+ "</a> an Android application.</li> <li>Crown copyright material reproduced under licence from the Driving Standards Agency and the controller of HMSO which does not accept any responsibility for the accuracy of the reproduction.</li> <li>The questions are valid for theory tests taken after September 2011.</li> </p><br><br>");
		staticString.append("</body>");
		staticString.append("</html>");
		// The score is known only after the loop, so it goes into baseString right after the topic
		// heading and before the question rows gathered in staticString.
		String scoreString = "Score:" + score + "/" + QuestionController.selected_question_from_user + " &#160;<br>";
		baseString.append(scoreString);
		baseString.append(staticString);
		return baseString.toString();
	}

	/**
	 * Starts the bell tone; the illegal-argument and illegal-state exceptions the player may throw
	 * are ignored, so a failed tone never stops the result screen.
	 */
	public void playSound() {
		try {
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
		}
	}

	/** Releases the tone's player, which may be null when it could not be created. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back always returns to TabView and closes this screen; other keys return false without
		// reaching super, so they are reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			startActivity(new Intent(ResultController.this,TabView.class));
			finish();
			flag = true;
		}
		
		return flag;
	}
}
