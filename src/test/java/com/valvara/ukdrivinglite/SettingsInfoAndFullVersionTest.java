/*
 * Covers the settings screen's sound switch and progress reset, the info screen, and the full
 * version screen with its store link and both back paths.
 */
package com.valvara.ukdrivinglite;

import static com.valvara.ukdrivinglite.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsInfoAndFullVersionTest {

	private String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void soundSwitchIsKeptAndSoundsWhenTurnedOn() {
		// Sound starts switched on, and every player created from here on is recorded.
		List<ShadowMediaPlayer> players = soundOn();
		ActivityController<SettingController> first = Robolectric.buildActivity(SettingController.class).setup();
		ToggleButton toggle = (ToggleButton) first.get().findViewById(R.id.button_toggle);
		assertTrue(toggle.isChecked());
		// Turning sound off creates no player.
		toggle.performClick();
		assertTrue(players.isEmpty());
		// The first screen is torn down so the second one reads the setting afresh.
		first.pause().stop().destroy();

		toggle = (ToggleButton) start(SettingController.class, null).findViewById(R.id.button_toggle);
		// The toggle is unchecked now, so the off choice was saved.
		assertFalse(toggle.isChecked());
		toggle.performClick();
		// Turning sound back on plays a sound at once.
		assertEquals(State.STARTED, players.get(0).getState());
	}

	@Test
	public void resetClearsProgressAfterYes() {
		SettingController settings = start(SettingController.class, null);
		// Marks question 1 right, so there is progress to clear.
		DatabaseActivity.updateQuestionStatus(new Question(new ArrayList<>(), "1", null, null, null, null), settings);
		settings.findViewById(R.id.reset_progress_id).performClick();
		// Progress is reset only after the dialog's YES.
		answerYes();
		HashMap<String, Integer> progress = new HashMap<String, Integer>();
		DatabaseActivity.getProgress(progress, settings);
		assertEquals(Integer.valueOf(0), progress.get("Safety Margins"));
	}

	@Test
	public void infoNamesTheAppAndItsLink() {
		Info info = start(Info.class, null);
		assertEquals("Info", text(info, R.id.topic_detail_title));
		// Info sets a bare TextView as its content, so the view is the content frame's first
		// child.
		String body = ((TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(body.contains(Constants.APP_NAME) && body.contains(Constants.APP_URL));
		info.findViewById(R.id.topic_detail_title_left_btn).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void fullVersionDetailsLinkToTheStore() {
		Bundle b = new Bundle();
		b.putInt("QUIZ_INDEX", 0);
		LiteVersionDetails details = start(LiteVersionDetails.class, b);
		// QUIZ_INDEX 0 names the Buy Full Version entry.
		assertEquals("Buy Full Version", text(details, R.id.topic_detail_title));
		assertTrue(text(details, R.id.topic_Description).startsWith("Every theory test topic"));

		details.findViewById(R.id.button1).performClick();
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the market: scheme is checked, not the exact search.
		assertEquals("market", store.getData().getScheme());
		details.findViewById(R.id.topic_detail_title_left_btn).performClick();
		assertEquals(TabView.class.getName(), nextClass());

		// A new screen is started, since the previous one finished on the back button.
		details = start(LiteVersionDetails.class, b);
		// The back key is reported as handled.
		assertTrue(details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(TabView.class.getName(), nextClass());
		assertTrue(details.isFinishing());
	}
}
