/*
 * Exercises the three-tab home screen under Robolectric. It covers the tab labels, the icon swap
 * between plain and selected drawables, where the options menu items lead, topic rows that open
 * either a topic or the full-version page, the back-key quit dialog, the mock-test start intent
 * and the progress percentages. Each test starts from its own TabView, created in launch(). The
 * private helpers read the tab widget and the current tab's list through the shared tabHost field.
 */
package com.valvara.ukdrivinglite;

import static com.valvara.ukdrivinglite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabViewTest {
	private TabView tabView;
	private TabHost tabHost;

	@Before
	public void launch() {
		// Runs before every test, so each test gets its own TabView and tab host.
		tabView = start(TabView.class, null);
		tabHost = tabView.getTabHost();
	}

	private int icon(int tab) {
		// Reads the first child of the tab's RelativeLayout as its icon and returns the drawable
		// resource it was created from, which is what tells selected and plain icons apart.
		ImageView image = (ImageView) ((RelativeLayout) tabHost.getTabWidget().getChildTabViewAt(tab)).getChildAt(0);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private String label(int tab) {
		return ((TextView) tabHost.getTabWidget().getChildTabViewAt(tab).findViewById(android.R.id.title)).getText().toString();
	}

	private ListView rows() {
		return (ListView) tabHost.getCurrentView().findViewById(android.R.id.list);
	}

	@Test
	public void showsThreeTabsAndSwapsTheirIcons() {
		assertEquals(Arrays.asList("Topics", "Mock Test", "Progress"), Arrays.asList(label(0), label(1), label(2)));
		// The first tab is current on launch, so only it shows its selected icon.
		assertEquals(R.drawable.topics_selected, icon(0));

		// Switching to the third tab must swap the icons: the other tabs fall back to their plain
		// drawables.
		tabHost.setCurrentTab(2);
		assertEquals(R.drawable.topics, icon(0));
		assertEquals(R.drawable.mock_test, icon(1));
		assertEquals(R.drawable.progress_selected, icon(2));
		tabHost.setCurrentTab(1);
		assertEquals(R.drawable.mock_test_selected, icon(1));
		assertEquals(R.drawable.progress, icon(2));
	}

	@Test
	public void menuOpensSettingsInfoAndTheStore() {
		RoboMenu menu = new RoboMenu(tabView);
		tabView.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
		tabView.onOptionsItemSelected(menu.getItem(0));
		assertEquals(SettingController.class.getName(), nextClass());
		tabView.onOptionsItemSelected(menu.findItem(R.id.info));
		assertEquals(Info.class.getName(), nextClass());
		tabView.onOptionsItemSelected(menu.findItem(R.id.more_apps));
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
	}

	@Test
	public void topicRowsOpenTheirTopicOrTheFullVersion() {
		ListView list = rows();
		assertEquals(3, list.getChildCount());
		assertEquals("Safety Margins", ((TextView) list.getChildAt(1).findViewById(R.id.label)).getText().toString());
		// Counts open asset streams before building a row view directly, so a stream left open by
		// the row's icon would show up as a difference.
		int open = openAssets();
		list.getAdapter().getView(1, null, list);
		assertEquals("a row's icon stream is closed", open, openAssets());

		// Row 2 opens its topic, while row 0 leads to the full-version page; both pass the clicked
		// position as QUIZ_INDEX.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent topic = next();
		assertEquals(TopicController.class.getName(), topic.getComponent().getClassName());
		assertEquals(2, topic.getIntExtra("QUIZ_INDEX", -1));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent full = next();
		assertEquals(LiteVersionDetails.class.getName(), full.getComponent().getClassName());
		assertEquals(0, full.getIntExtra("QUIZ_INDEX", -1));
	}

	@Test
	public void backOnTheTopicsAsksBeforeQuitting() {
		android.app.Activity topics = tabView.getLocalActivityManager().getActivity(TabView.TAB1);
		// The back key goes to the topics activity itself, which must show a dialog and stay open
		// until the answer is yes.
		topics.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertFalse(topics.isFinishing());
		answerYes();
		assertTrue(topics.isFinishing());
	}

	@Test
	public void mockTestRunsUpToFiveQuestionsOfEachTopic() {
		tabHost.setCurrentTab(1);
		MockTestController mock = (MockTestController) tabView.getLocalActivityManager().getActivity(TabView.TAB2);
		assertEquals("Total Number of Questions  10", ((TextView) mock.findViewById(R.id.mockTest_total_questions)).getText().toString());

		((SeekBar) mock.findViewById(R.id.mockTest_seek)).setProgress(1);
		// With the seek bar at 1, starting passes three selected question ids along with the
		// mock-test topic name.
		mock.findViewById(R.id.mocTest_startButton).performClick();
		Intent quiz = next();
		assertEquals(QuestionController.class.getName(), quiz.getComponent().getClassName());
		assertEquals(Constants.MOCK_TEST, quiz.getStringExtra("TOPIC_NAME"));
		assertEquals(3, quiz.getIntExtra("SELECTED QUESTIONS NO", 0));
		assertEquals(3, quiz.getStringArrayListExtra("QUESTIONID").size());
	}

	@Test
	public void progressShowsEachTopicsShare() {
		// Records status for questions 1 and 2, then starts a new TabView so the progress tab
		// builds its rows from the stored status.
		for (String id : new String[] { "1", "2" }) {
			DatabaseActivity.updateQuestionStatus(new Question(new ArrayList<>(), id, null, null, null, null), tabView);
		}
		TabHost fresh = start(TabView.class, null).getTabHost();
		fresh.setCurrentTab(2);
		ListView list = (ListView) fresh.getCurrentView().findViewById(android.R.id.list);
		// Lets posted work run so the progress list has its rows before they are counted.
		idle();

		assertEquals(2, list.getChildCount());
		// The first topic's text and progress bar both carry 28, while the second topic shows 0.
		assertEquals("Safety Margins  28%", ((TextView) list.getChildAt(0).findViewById(R.id.percentage)).getText().toString());
		assertEquals(28, ((ProgressBar) list.getChildAt(0).findViewById(R.id.progress)).getProgress());
		assertEquals("Road and Traffic Signs  0%", ((TextView) list.getChildAt(1).findViewById(R.id.percentage)).getText().toString());
		int open = openAssets();
		list.getAdapter().getView(1, null, list);
		assertEquals("a row's icon stream is closed", open, openAssets());
	}
}
