/*
 * Runs one quiz session. It reads the topic, the question count and an ordered list of question
 * IDs from the launching Intent, then loads each question through DatabaseActivity. For each
 * question it rebuilds the whole screen: a RelativeLayout holding a ScrollView with an optional
 * graphic, the numbered text, the prompt and one button per answer. mCounter indexes questionIDs
 * and qCounter is the 1-based number shown; the two move together on a completed answer, a skip or
 * a back step. Each question left behind is appended to the static Constants.updatedQuestions,
 * which the back button pops. Once mCounter reaches the chosen count, ResultController starts with
 * the topic name and this activity finishes.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.Answer;
import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;
import com.valvara.ukdrivinglite.view.TransparentPanel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QuestionController extends Activity {

	private static final int RESULTCONTROLLER_VIEW = 1;

	int layoutWidthFillParent = LinearLayout.LayoutParams.FILL_PARENT;
	int layoutHeightWrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;

	/**
	 * Number of questions in this test, taken from the Intent; callController and the skip handler
	 * compare mCounter against it to decide when to open results.
	 */
	public static int selected_question_from_user;
	public static int i = 0;
	public static int ans1id = 1;

	public Chronometer mChronometer;
	/**
	 * Number of answers the shown question requires, parsed from its prompt text; if the text
	 * holds none of the four phrases, the previous value stays.
	 */
	protected int prompt;

	/**
	 * mCounter is the 0-based index into questionIDs and also equals the size of
	 * Constants.updatedQuestions; qCounter is the 1-based number printed before the question text.
	 */
	private int mCounter = 0;
	private int qCounter = 1;
	/**
	 * Answers currently selected on the shown screen; each screen rebuild resets it to 0 and each
	 * answer tap moves it by one.
	 */
	public int incrementer = 0;
	int increment = 0;
	static int selected_topicNo;
	/**
	 * Root view of the current question screen, replaced on every rebuild; the explain handler
	 * finds the answer buttons beneath it by tag.
	 */
	RelativeLayout parent;

	MediaPlayer mediaPlayer;
	Question questionObject;
	Answer answerObject;
	public String topic_name;
	ArrayList<String> questionIDs;

	LinearLayout optionCellLayout;
	private static final String TAG = null;

	TransparentPanel popup;
	ImageButton imageButton;
	Button hideButton;
	/**
	 * Tags set on the option layout and its ScrollView so that findViewWithTag can reach the
	 * answer buttons later.
	 */
	public static final String OPTION_LAYOUT = "OptionLayout";
	public static final String SCROLL_VIEW = "ScrollView";
	static int slected_question_no;

	/**
	 * The phrase checks run in order, and a later match overrides an earlier one; for example, a
	 * prompt reading "Mark two answers" sets prompt to 2.
	 */
	public void populateCurrentQuestion() {
		String id = getQuestionID();
		questionObject = DatabaseActivity.getCurrentQuestion(this, id);
		String tempPrompt = questionObject.getPrompt();
		if (tempPrompt.contains("Mark one answer")) {
			prompt = 1;
		}
		if (tempPrompt.contains("Mark two answers")) {
			prompt = 2;
		}
		if (tempPrompt.contains("Mark three answers")) {

			prompt = 3;
		}
		if (tempPrompt.contains("Mark four answers")) {
			prompt = 4;
		}

	}

	/**
	 * ArrayList.get throws if mCounter has moved past the list, so callers keep mCounter below
	 * selected_question_from_user.
	 */
	public String getQuestionID() {

		return questionIDs.get(mCounter);
	}

	/**
	 * Called after every answer tap, and advances only when the selected count equals the required
	 * count. For example, with prompt 2 the first tap gives incrementer 1 and nothing moves; the
	 * second gives 2, so the question is recorded and the next one is built.
	 */
	public void callController() {
		if (incrementer == prompt) {

			mCounter++;
			qCounter++;
			// Records the finished question together with the selection flags its Answer objects
			// now carry, keeping the list size equal to mCounter.
			Constants.updatedQuestions.add(questionObject);
			if (mCounter < selected_question_from_user) {
				viewController();
			}
		}
		// A separate check rather than an else, so that advancing past the last question goes
		// straight to the results screen.
		if (mCounter == selected_question_from_user) {

			Intent i = new Intent(QuestionController.this,
					ResultController.class);
			Bundle b1 = new Bundle();
			b1.putString("TOPIC_NAME", topic_name);
			i.putExtras(b1);
			startActivityForResult(i, RESULTCONTROLLER_VIEW);
			QuestionController.this.finish();
		}
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A window feature must be requested before any content is set, which viewController does
		// below, so this call has to come first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		mediaPlayer = MediaPlayer.create(getBaseContext(),
				R.raw.windows_balloon);

		Bundle b = getIntent().getExtras();

		selected_topicNo = b.getInt("QUIZ_INDEX");
		topic_name = b.getString("TOPIC_NAME");
		selected_question_from_user = b.getInt("SELECTED QUESTIONS NO");
		questionIDs = b.getStringArrayList("QUESTIONID");
		// A fresh list per test, so the results screen sees only this session's questions.
		Constants.updatedQuestions = new ArrayList<Question>();
		viewController();

		// The title bar layout is chosen by exact width, height and density; for example, 480x854
		// at 160 uses the 480x800 layout, and any unlisted combination falls back to the 320x460
		// layout.
		if ((Constants.S_WIDTH == 600) && (Constants.S_HEIGHT == 1024)
				&& (Constants.DEVICE_DENSITY == 240.0f)) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.question_screen_title_bar_240hdpi_600x1024);
		} else if ((Constants.S_WIDTH == 480)
				&& (Constants.S_HEIGHT == 800 || Constants.S_HEIGHT == 854)
				&& (Constants.DEVICE_DENSITY == 160.0f)) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.question_screen_title_bar_160dpi_480x800);
		} else {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.question_screen_title_bar_160dpi_320x460);
		}


		// The navigation buttons belong to the custom title layout set just above, so they can
		// only be looked up after it is in place.
		ImageButtonAnimation backButtonAnimation = (ImageButtonAnimation) findViewById(R.id.back_button_id);
		backButtonAnimation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// On the first question there is nothing to go back to; the dialog's OK only
				// dismisses it.
				if (mCounter < 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							QuestionController.this)
							.setTitle("Attention")
							.setMessage(
									"You have reached the first question of the test !")
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
					builder.show();

				} else {

					// Steps back and pops the last recorded question, so that the size of
					// updatedQuestions again equals mCounter.
					mCounter--;
					qCounter--;
					Constants.updatedQuestions.remove(Constants.updatedQuestions
							.size() - 1);

					backViewController();
				}
			}
		});

		ImageButtonAnimation skipButtonAnimation = (ImageButtonAnimation) findViewById(R.id.skip_button_id);
		skipButtonAnimation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Moves on without checking selections, recording the question with whatever flags
				// are set; it follows the same end-of-test path as callController.
				mCounter++;
				qCounter++;
				Constants.updatedQuestions.add(questionObject);
				if (mCounter < selected_question_from_user) {
					viewController();
				}
				if (mCounter == selected_question_from_user) {

					Intent i = new Intent(QuestionController.this,
							ResultController.class);
					Bundle b = new Bundle();
					b.putString("TOPIC_NAME", topic_name);
					i.putExtras(b);
					QuestionController.this.startActivityForResult(i,
							RESULTCONTROLLER_VIEW);
					QuestionController.this.finish();
				}

			}
		});

		ImageButtonAnimation explainButtonAnimation = (ImageButtonAnimation) findViewById(R.id.explain);
		explainButtonAnimation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks every correct answer green, then shows the explanation in a dialog. A
				// button's id equals its answer's index in the list, so findViewById(i) reaches
				// the button for answer i.
				List<Answer> ans = questionObject.getAnswers();
				LinearLayout options = (LinearLayout) ((ScrollView) parent
						.findViewWithTag(SCROLL_VIEW))
						.findViewWithTag(OPTION_LAYOUT);
				for (int i = 0; i < ans.size(); i++) {
					Answer obj = ans.get(i);

					if (obj.isTrueanswer()) {
						options.findViewById(i).setBackgroundResource(
								R.drawable.correct_ans_back);
					}

				}

				// Explanation dialog
				final Dialog dialog = new Dialog(QuestionController.this);
				dialog.setContentView(R.layout.explain_dialog);
				dialog.setTitle("Explanation");
				dialog.setCancelable(true);

				TextView text = (TextView) dialog
						.findViewById(R.id.explain_textView);
				text.setText(questionObject.getExplanation());

				Button button = (Button) dialog.findViewById(R.id.cancel_button);

				button.setOnClickListener(new OnClickListener() {           

					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				dialog.show();

			}
		});

		// quit test button
		ImageButtonAnimation quitButtonAnimation = (ImageButtonAnimation) findViewById(R.id.close_button_id);   	
		quitButtonAnimation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Confirmation before leaving: YES opens TabView and finishes without showing
				// results, and NO only dismisses the dialog.
				new AlertDialog.Builder(QuestionController.this)
						.setTitle("Attention")
						.setMessage("Do you really want to quit this test?")
						.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										startActivity(new Intent(
												QuestionController.this,
												TabView.class));
										QuestionController.this.finish();

									}
								}).setNegativeButton("NO",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).show();
			}
		});

	}

	/**
	 * Loads the question at mCounter and swaps in a freshly built screen. The old root slides out
	 * to the left while the new one slides in from the right, each over 500 ms.
	 */
	@SuppressWarnings("deprecation")
	public void viewController() {
		populateCurrentQuestion();

		TranslateAnimation animOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, -1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);

		animOut.setDuration(500);

		TranslateAnimation animIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);

		animIn.setDuration(500);

		// New answer buttons start unselected, so the count of selected answers starts from zero
		// for this screen.
		incrementer = 0;

		if (parent != null) {
			parent.setAnimation(animOut);
		}

		
		parent = new RelativeLayout(this);
		parent.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		LinearLayout optionLayout = layoutForOptions();
		optionLayout.setTag(OPTION_LAYOUT);
		ScrollView sv = new ScrollView(this);
		sv.setTag(SCROLL_VIEW);

		sv.setSmoothScrollingEnabled(true);
		sv.addView(optionLayout);

		parent.addView(sv, 0);
		parent.setGravity(Gravity.CENTER_HORIZONTAL);
		parent.setAnimation(animIn);
		setContentView(parent);

	}

	/**
	 * Builds the same kind of screen as viewController, but the motion is reversed: the old root
	 * slides right and the new one enters from the left. The new root's animation is set after
	 * setContentView.
	 */
	public void backViewController() {
		populateCurrentQuestion();
		// Clears the reloaded answers' flags so that every toggle starts from unselected, matching
		// the incrementer reset below.
		for (int i = 0; i < questionObject.getAnswers().size(); i++) {
			Answer obj = questionObject.getAnswers().get(i);
			obj.setSelected(false);
		}

		TranslateAnimation animOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, -1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);

		animOut.setDuration(500);

		TranslateAnimation animIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 1,
				TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0);

		animIn.setDuration(500);

		incrementer = 0;

		if (parent != null) {
			parent.setAnimation(animIn);
		}

		
		parent = new RelativeLayout(this);
		parent.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		LinearLayout optionLayout = layoutForOptions();
		optionLayout.setTag(OPTION_LAYOUT);
		ScrollView sv = new ScrollView(this);
		sv.setTag(SCROLL_VIEW);

		sv.setSmoothScrollingEnabled(true);
		sv.addView(optionLayout);

		parent.addView(sv, 0);
		parent.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(parent);
		parent.setAnimation(animOut);

	}

	/**
	 * Decodes an image from the app's assets by path; if opening fails, the error is logged and
	 * null is returned.
	 */
	private Bitmap getImageBitmap(String imageName) {
		Bitmap bm = null;
		try {
			AssetManager aManager = getAssets();
			InputStream is = aManager.open(imageName);
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {

			Log.e(TAG, "Error getting bitmap", e);
		}
		return bm;
	}

	/**
	 * Children are added in order: optional graphic, "Q. n" text, prompt, then one button per
	 * answer. Each button's id is its answer index (the third answer gets id 2), which the tap and
	 * explain handlers use to map a view back to its Answer.
	 */
	public LinearLayout layoutForOptions() {

		optionCellLayout = new LinearLayout(this);
		optionCellLayout.setOrientation(LinearLayout.VERTICAL);

		if (questionObject.getGraphic() != null) {

			ImageView questionGraphic = createImageview();
			Bitmap bp = getImageBitmap(questionObject.getGraphic());

			questionGraphic.setImageBitmap(bp);
			questionGraphic.setPadding(0, 5, 0, 0);

			optionCellLayout.addView(questionGraphic, new LinearLayout.LayoutParams(
					layoutWidthFillParent, layoutHeightWrapContent));

		}

		TextView question = createTextView("Q. "+qCounter+" "+questionObject.getText());
		optionCellLayout.addView(question, new LinearLayout.LayoutParams(
				layoutWidthFillParent, layoutHeightWrapContent));

		
		
		TextView prompt = createPromptTextView(questionObject.getPrompt());
		optionCellLayout.addView(prompt, new LinearLayout.LayoutParams(
				layoutWidthFillParent, layoutHeightWrapContent));

		for (int i = 0; i < questionObject.getAnswers().size(); i++) {
			Answer a = questionObject.getAnswers().get(i);
			SmoothButton answerButton = answerCell(a.getText(), a.getGraphics());
			answerButton.setOnClickListener(answerClickListener);
			answerButton.setId(i);
			optionCellLayout.addView(answerButton, new LinearLayout.LayoutParams(
					layoutWidthFillParent, layoutHeightWrapContent));
		}

		return optionCellLayout;

	}
	
	/**
	 * Plays the tone only when the "togglebttn" flag in the "SETTING" preferences is true, since
	 * it defaults to false. It then toggles the tapped answer's flag and background, adjusts
	 * incrementer by one and lets callController decide whether to advance; with prompt 1, a
	 * single tap advances.
	 */
	OnClickListener answerClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			 
			SharedPreferences soundSettingsPreference = getSharedPreferences("SETTING", MODE_PRIVATE);
			boolean restoreToggle = soundSettingsPreference.getBoolean("togglebttn",false);
			if(restoreToggle)
			{
				playSound();
			}
			
			
			
			
			SmoothButton answerButton = (SmoothButton) v;
			answerObject = questionObject.getAnswers().get(answerButton.getId());

			if (answerObject.isSelected()) {

				answerObject.setSelected(false);
				v.setBackgroundResource(R.drawable.ans_back);
				incrementer--;
			} else {
				answerObject.setSelected(true);
				v.setBackgroundResource(R.drawable.ans_back_selected);
				incrementer++;
			}

			callController();
		}
	};

	public TextView createTextView(String text) {

		TextView tv = new TextView(this);
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				layoutWidthFillParent, layoutHeightWrapContent));
		tv.setBackgroundResource(R.drawable.qback);
		tv.setTextColor(Color.WHITE);
		tv.setPadding(10, 10, 2, 10);
		tv.setGravity(500);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		tv.setText(text);

		return tv;
	}
	
	public TextView createPromptTextView(String text) {

		TextView tv = new TextView(this);
		tv.setTextColor(Color.BLACK);
		tv.setPadding(0, 0, 10, 0);
		tv.setGravity(Gravity.RIGHT);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tv.setText(text);

		return tv;
	}

	public ImageView createImageview() {
		return new ImageView(this);
	}

	/**
	 * An answer with a graphic shows the image below the button and no text. An answer without one
	 * shows its text, with size and height set per exact screen, and unlisted screens keep the
	 * defaults.
	 */
	public SmoothButton answerCell(String text, String graphics) {
		SmoothButton answerCell = new SmoothButton(this);

		answerCell.setTextColor(Color.BLACK);

		answerCell.setSoundEffectsEnabled(true);
		answerCell.setBackgroundResource(R.drawable.ans_back);

		if (graphics != null) {
			Bitmap bp = getImageBitmap(graphics);
			int width = bp.getWidth();
			int height = bp.getHeight();

			// Shrinks the image by 15 pixels on each side; for example, a 100x60 bitmap scales by
			// 0.85 and 0.75 and comes out at 85x45.
			int newWidth = width - 15;
			int newHeight = height - 15;

			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;

			Matrix matrix = new Matrix();

			matrix.postScale(scaleWidth, scaleHeight);

			Bitmap bitmapResize = Bitmap.createBitmap(bp, 0, 0, width, height, matrix, true);

			BitmapDrawable bmd = new BitmapDrawable(bitmapResize);

			answerCell.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					bmd);
			answerCell.setCompoundDrawablePadding(-20);
		} else {

			if ((Constants.S_WIDTH == 320) && (Constants.S_HEIGHT == 480)
					&& (Constants.DEVICE_DENSITY == 160.0f)) {
				answerCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				answerCell.setHeight(73);
			} else if ((Constants.S_WIDTH == 480)
					&& (Constants.S_HEIGHT == 800 || Constants.S_HEIGHT == 854)
					&& (Constants.DEVICE_DENSITY == 160.0f)) {
				answerCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				answerCell.setHeight(75);
			} else if ((Constants.S_WIDTH == 480)
					&& (Constants.S_HEIGHT == 800 || Constants.S_HEIGHT == 854)
					&& (Constants.DEVICE_DENSITY == 240.0f)) {
				answerCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				answerCell.setHeight(90);
			} else if ((Constants.S_WIDTH == 600) && (Constants.S_HEIGHT == 1024)
					&& (Constants.DEVICE_DENSITY == 240.0f)) {
				answerCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				answerCell.setHeight(120);
			}
			answerCell.setText(text);
		}

		return answerCell;
	}

	/**
	 * Playback errors of these two kinds are ignored, so the tone is silently skipped.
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
		// MediaPlayer.create returns null when the player cannot be made, hence the check.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	/**
	 * Back leaves the test for TabView without confirmation, like the quit button's YES; other
	 * keys return false without calling the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			startActivity(new Intent(QuestionController.this,
					TabView.class));
			finish();
			return true;
		}
	
	 return false;  
	}
	
}
