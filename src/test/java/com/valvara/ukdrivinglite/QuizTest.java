/*
 * Drives the quiz screens through Robolectric. It covers starting a topic quiz from
 * TopicController, answering, skipping, going back, the explanation and quit dialogs, and pictures
 * in questions. It also covers the screen size set by TabView, the result page and its progress
 * rules, sending the result by mail, and the back key on each screen. Screens are started with the
 * extras their callers pass, and started activities are read back through Screens.next.
 */
package com.valvara.ukdrivinglite;

import static com.valvara.ukdrivinglite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** Starts a quiz over the given question ids, as TopicController does. */
	private QuestionController quiz(String topic, String... ids) {
		Bundle b = new Bundle();
		b.putString("TOPIC_NAME", topic);
		// The count equals the number of ids given, so the quiz runs over all of them.
		b.putInt("SELECTED QUESTIONS NO", ids.length);
		b.putStringArrayList("QUESTIONID", new ArrayList<String>(Arrays.asList(ids)));
		return start(QuestionController.class, b);
	}

	private LinearLayout options(QuestionController quiz) {
		// The question text, prompt and option buttons sit in one layout found by its tag under
		// the quiz's parent view. Tests look it up again after each move to another question.
		return (LinearLayout) quiz.parent.findViewWithTag(QuestionController.OPTION_LAYOUT);
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private int background(View view) {
		// Returns the drawable resource id the view's background was built from, so tests can
		// compare it with R.drawable values.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void topicStartTakesTheChosenNumberOfShuffledQuestions() {
		Bundle b = new Bundle();
		b.putInt("QUIZ_INDEX", 1);
		// Index 1 is Safety Margins, whose 7 questions give a seek bar max of 7 - 2 = 5.
		TopicController topic = start(TopicController.class, b);
		assertEquals("Safety Margins", text(topic.findViewById(R.id.topic_detail_title)));
		assertTrue(text(topic.findViewById(R.id.topic_Description)).startsWith("1) Gaps to leave behind other vehicles\n2) Stopping"));
		assertEquals("Total Number of Questions  7", text(topic.findViewById(R.id.total_questions)));
		SeekBar seek = (SeekBar) topic.findViewById(R.id.seek);
		assertEquals(5, seek.getMax());

		// Progress 1 means 1 + 2 = 3 questions.
		seek.setProgress(1);
		assertEquals("Select Number of Questions  3", text(topic.findViewById(R.id.select_questions)));
		topic.findViewById(R.id.topic_detail_startButton).performClick();
		Intent quiz = next();
		assertEquals(QuestionController.class.getName(), quiz.getComponent().getClassName());
		assertEquals("Safety Margins", quiz.getStringExtra("TOPIC_NAME"));
		assertEquals(3, quiz.getIntExtra("SELECTED QUESTIONS NO", 0));
		List<String> ids = quiz.getStringArrayListExtra("QUESTIONID");
		assertEquals(3, ids.size());
		// The three ids are a subset of the topic's ids, in random order.
		assertTrue(DatabaseActivity.getQuestionIDs(topic, "Safety Margins").containsAll(ids));
		// The topic screen finishes itself once the quiz is started.
		assertTrue(topic.isFinishing());
	}

	@Test
	public void answeringAsManyAsThePromptAsksMovesOnToTheResult() {
		// Sound is switched on first, so the answer sound can be checked.
		List<ShadowMediaPlayer> players = soundOn();
		QuestionController quiz = quiz("Safety Margins", "1", "4");
		LinearLayout options = options(quiz);
		// Child 0 is the numbered question text and child 1 the prompt; option buttons have ids 0,
		// 1 and so on, in answer order.
		assertTrue(text(options.getChildAt(0)).startsWith("Q. 1 In good, dry conditions"));
		assertEquals("Mark one answer", text(options.getChildAt(1)));
		assertEquals("Two seconds", text(options.findViewById(1)));

		// A one-answer question moves on after a single pick and plays a sound.
		options.findViewById(1).performClick();
		assertEquals(State.STARTED, players.get(0).getState());
		options = options(quiz);
		assertTrue(text(options.getChildAt(0)).startsWith("Q. 2 Which two things"));
		// Five options remain once the question text and the prompt are subtracted.
		assertEquals(5, options.getChildCount() - 2);

		// The first of two picks only marks the option selected and starts nothing. The second
		// pick completes the answer and opens the result.
		options.findViewById(0).performClick();
		assertEquals(R.drawable.ans_back_selected, background(options.findViewById(0)));
		assertNull(next());
		options.findViewById(2).performClick();
		Intent result = next();
		assertEquals(ResultController.class.getName(), result.getComponent().getClassName());
		assertEquals("Safety Margins", result.getStringExtra("TOPIC_NAME"));
		// The run is kept in Constants.updatedQuestions, with each answer's selected state.
		Question last = Constants.updatedQuestions.get(1);
		assertTrue(last.getAnswers().get(0).isSelected());
		assertFalse(last.getAnswers().get(1).isSelected());
		assertTrue(last.getAnswers().get(2).isSelected());
	}

	@Test
	public void aQuestionWithPicturesShowsThemShrunk() {
		QuestionController quiz = quiz("Road and Traffic Signs", "9", "8");
		// Records the asset count before moving on, to compare once the picture question is shown.
		int open = openAssets();
		options(quiz).findViewById(0).performClick();
		assertEquals("the pictures' streams are closed", open, openAssets());
		LinearLayout options = options(quiz);
		// A question with a picture shows it as child 0, which pushes the text to child 1.
		assertTrue(options.getChildAt(0) instanceof ImageView);
		assertTrue(text(options.getChildAt(1)).startsWith("Q. 2 Which shape of sign"));
		// Option pictures are the bottom compound drawable, index 3, and are shown at width 45.
		Drawable picture = ((Button) options.findViewById(0)).getCompoundDrawables()[3];
		assertEquals(45, picture.getIntrinsicWidth());
	}

	@Test
	public void backSkipExplainAndQuit() {
		QuestionController quiz = quiz("Safety Margins", "1", "2");
		// Back on the first question only raises a dialog, and the quiz stays on question 1.
		quiz.findViewById(R.id.back_button_id).performClick();
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertTrue(text(options(quiz).getChildAt(0)).startsWith("Q. 1"));

		// Skip moves on without answering and back then returns, so nothing enters
		// updatedQuestions.
		quiz.findViewById(R.id.skip_button_id).performClick();
		assertTrue(text(options(quiz).getChildAt(0)).startsWith("Q. 2"));
		quiz.findViewById(R.id.back_button_id).performClick();
		assertTrue(text(options(quiz).getChildAt(0)).startsWith("Q. 1"));
		assertEquals(0, Constants.updatedQuestions.size());

		// Explain colours the correct option and leaves the rest plain, then opens a dialog with
		// the explanation.
		quiz.findViewById(R.id.explain).performClick();
		assertEquals(R.drawable.correct_ans_back, background(options(quiz).findViewById(1)));
		assertEquals(R.drawable.ans_back, background(options(quiz).findViewById(0)));
		assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.explain_textView)).startsWith("A two-second gap"));

		// Close asks for confirmation first; only YES starts the tabs and finishes the quiz.
		quiz.findViewById(R.id.close_button_id).performClick();
		assertFalse(quiz.isFinishing());
		answerYes();
		assertEquals(TabView.class.getName(), nextClass());
		assertTrue(quiz.isFinishing());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void aMediumDensity480x800ScreenGetsItsTitleBar() {
		// TabView is started first because it sets Constants.S_WIDTH, S_HEIGHT and DEVICE_DENSITY,
		// which choose the quiz layouts.
		start(TabView.class, null);
		QuestionController quiz = quiz("Safety Margins", "1", "2");
		// On this medium density 480x800 screen, the title bar buttons use text size 15.
		assertEquals(15f, ((Button) quiz.findViewById(R.id.back_button_id)).getTextSize(), 0.01f);
	}

	/** The run of the first question answered right and the fog question only half answered. */
	private ResultController result(String topic) {
		// Question 1 gets its correct second answer. Question 4, whose correct answers are A and
		// C, gets A and B, so the run scores 1 of 2.
		Question right = DatabaseActivity.getCurrentQuestion(RuntimeEnvironment.getApplication(), "1");
		right.getAnswers().get(1).setSelected(true);
		Question half = DatabaseActivity.getCurrentQuestion(RuntimeEnvironment.getApplication(), "4");
		half.getAnswers().get(0).setSelected(true);
		half.getAnswers().get(1).setSelected(true);
		Constants.updatedQuestions = new ArrayList<Question>(Arrays.asList(right, half));
		// Set as QuestionController would set it after a two-question run.
		QuestionController.selected_question_from_user = 2;
		Bundle b = new Bundle();
		b.putString("TOPIC_NAME", topic);
		return start(ResultController.class, b);
	}

	private int progress(String topic) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		DatabaseActivity.getProgress(map, RuntimeEnvironment.getApplication());
		// Unboxes the topic's entry, so the topic must be present in the map.
		return map.get(topic);
	}

	@Test
	public void resultScoresTheRunAndStoresProgressOfTopicRunsOnly() {
		List<ShadowMediaPlayer> players = soundOn();
		// A mock test run is scored and plays a sound, but leaves topic progress at 0.
		ResultController page = result(Constants.MOCK_TEST);
		assertTrue(Constants.resultPage.contains("Score:1/2"));
		assertTrue(Constants.resultPage.contains("<td class='wrong-answer'>"));
		assertEquals(State.STARTED, players.get(0).getState());
		assertEquals(0, progress("Safety Margins"));

		// The same run as a topic quiz stores one right answer: 100 / 7 = 14 percent.
		result("Safety Margins");
		assertEquals(100 / 7, progress("Safety Margins"));

		// The first page's buttons still work: mail opens SendMail, and back opens the tabs.
		page.findViewById(R.id.email_button_id).performClick();
		assertEquals(SendMail.class.getName(), nextClass());
		page.findViewById(R.id.result_back_button_id).performClick();
		assertEquals(TabView.class.getName(), nextClass());
	}

	@Test
	public void mailSendsTheResultPageThroughAChooser() {
		// SendMail shows whatever Constants.resultPage holds in its web view.
		Constants.resultPage = "<html>Score:1/2</html>";
		SendMail mail = start(SendMail.class, null);
		assertEquals(Constants.resultPage, shadowOf((android.webkit.WebView) mail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
		((EditText) mail.findViewById(R.id.editTxtTo)).setText("me@example.org");
		((EditText) mail.findViewById(R.id.editTxtSubject)).setText("My score");

		mail.findViewById(R.id.btnEmailSend).performClick();
		// The list is read from its last start, so the tabs, started after the chooser, come
		// first.
		assertEquals(TabView.class.getName(), nextClass());
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, which carries the address, the subject and the
		// result page as text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "me@example.org" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Constants.resultPage, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backKeyLeavesTopicQuizAndResultForTheTabs() {
		Bundle b = new Bundle();
		b.putInt("QUIZ_INDEX", 1);
		// All three screens are built before the loop. Each pass drops one started entry, then
		// expects the back key to be handled, open the tabs and finish the screen.
		for (Activity screen : new Activity[] { start(TopicController.class, b), quiz("Safety Margins", "1", "2"), result("Safety Margins") }) {
			next();
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals(TabView.class.getName(), nextClass());
			assertTrue(screen.isFinishing());
		}
	}
}
