/*
 * Builds the mock test start screen. It loads every mock test question id once and lets a seek bar
 * choose how many to take. On start it shuffles the ids and hands the first N to
 * QuestionController under the Mock Test topic name. The seek bar and seekBarProgress share the
 * count: progress p stands for p + 2 questions, and seekBarProgress holds the count the start
 * button will send.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mock Test tab: up to five questions of every topic, of which the user picks how many to take.
 */
public class MockTestController extends Activity implements OnSeekBarChangeListener {

	/**
	 * Request code passed with the quiz start, so a result coming back from QuestionController can
	 * be told apart.
	 */
	private static final int QUIZCONTROLLER_VIEW = 1;
	/**
	 * Number of questions the start button sends, kept equal to the seek bar's progress plus two.
	 */
	private int seekBarProgress;
	SeekBar mSeekBar;
	/**
	 * Ids of all mock test questions in the order getMockTestQuestionIDs gives, then reordered in
	 * place by each start's shuffle.
	 */
	List<String> questionIDs;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_test_controller);
		questionIDs = DatabaseActivity.getMockTestQuestionIDs(this);

		TextView description = (TextView) findViewById(R.id.mockTest_description);
		description.setText("The mock test mixes up to five questions from every topic. Its answers are scored but do not count towards your progress.");

		TextView totalQuestions = (TextView) findViewById(R.id.mockTest_total_questions);
		totalQuestions.setText("Total Number of Questions  " + questionIDs.size());

		// As in TopicController, progress 0..size-2 selects 2..size questions.
		mSeekBar = (SeekBar) findViewById(R.id.mockTest_seek);
		// With the tests' two topics of five questions, size is 10, so max is 8 and counts 2
		// through 10 can be chosen.
		mSeekBar.setMax(questionIDs.size() - 2);
		// Progress 10 / 2 - 2 = 3 starts the bar at half the questions, which is 5.
		mSeekBar.setProgress(questionIDs.size() / 2 - 2);
		// Set directly because setProgress runs before the listener is attached, so
		// onProgressChanged does not fill it in here.
		seekBarProgress = questionIDs.size() / 2;
		mSeekBar.setOnSeekBarChangeListener(this);

		TextView selectQuestions = (TextView) findViewById(R.id.mockTest_select_questions);
		selectQuestions.setText("Select Number of Questions " + " " + questionIDs.size() / 2);

		ImageButtonAnimation startButton = (ImageButtonAnimation) findViewById(R.id.mocTest_startButton);
		startButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MockTestController.this, QuestionController.class);
				// Shuffles the field itself, so every start draws a fresh random pick from the
				// full list.
				Collections.shuffle(questionIDs);
				// subList is only a view of the list; copying it into an ArrayList gives
				// putStringArrayList the type it needs.
				ArrayList<String> shuffledQuestionIDs = new ArrayList<String>(questionIDs.subList(0, seekBarProgress));
				Bundle b = new Bundle();
				b.putString("TOPIC_NAME", Constants.MOCK_TEST);
				// These are the same keys the quiz tests pass to QuestionController.
				b.putInt("SELECTED QUESTIONS NO", seekBarProgress);
				b.putStringArrayList("QUESTIONID", shuffledQuestionIDs);
				i.putExtras(b);
				startActivityForResult(i, QUIZCONTROLLER_VIEW);
			}
		});
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Maps the bar back to a count: progress 3 means 5 questions.
		seekBarProgress = progress + 2;
		TextView selectQuestions = (TextView) findViewById(R.id.mockTest_select_questions);
		selectQuestions.setText("Select Number of Questions " + " " + (progress + 2));
	}

	/**
	 * Touch start and touch end need no work; OnSeekBarChangeListener requires both methods.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
