/*
 * Resolves the app's launcher activity through the package manager, starts it under Robolectric
 * and prints its tab labels, with the current tab in brackets, then the labels of the rows in the
 * current tab's list.
 */
package com.valvara.ukdrivinglite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints its root screen: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		// Limiting the query to the app's own package keeps other packages' launcher activities
		// out of the results.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first match, so an app with no launcher entry makes get(0) throw.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		// setup() drives the activity, built with the resolved intent, through create, start and
		// resume until it is visible.
		Activity root = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		// Runs pending main-looper work so that views filled by posted tasks are complete before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + launcher.activityInfo.name);
		TabHost tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
		TabWidget tabs = tabHost.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TextView label = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			System.out.println((i == tabHost.getCurrentTab() ? "[" + label.getText() + "]" : " " + label.getText() + " "));
		}
		ListView rows = (ListView) tabHost.getCurrentView().findViewById(android.R.id.list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			System.out.println("  " + ((TextView) rows.getChildAt(i).findViewById(R.id.label)).getText());
		}
	}
}
