package com.valvara.ukdrivinglite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the tests: start a screen as its caller does, read what it started, answer dialogs.
 */
class Screens {

	static <T extends Activity> T start(Class<T> type, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// setup() runs create, start, postCreate, resume and visible, as a real launch would.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs work posted during startup before the test looks at the screen.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the app started last, taken off the list, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String nextClass() {
		return next().getComponent().getClassName();
	}

	/** How many assets and XML blocks of the app are open now. */
	static int openAssets() {
		// A private field read by reflection. Compare two readings, not a single value.
		return ReflectionHelpers.getField(RuntimeEnvironment.getApplication().getAssets(), "mNumRefs");
	}

	/** Presses YES on the alert dialog shown last. */
	static void answerYes() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work posted by the click run.
		idle();
	}

	/** Turns the sound setting on, and collects the players the app creates. */
	static List<ShadowMediaPlayer> soundOn() {
		// commit, not apply, so the value is stored before a screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putBoolean("togglebttn", true).commit();
		// Every source gets a 400 ms length and no preparation delay, so players can prepare and
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(400, 0));
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The list fills as the app creates players. Read it only after the screen has played.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}
}
