/*
 * The empty shadows of TabHost, TabSpec and TabActivity add no @Implementation methods, so the
 * framework code runs for them. Only LocalActivityManager gets two methods, which keep one
 * Robolectric-built activity per tab id.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Shadows that let the real TabHost, TabSpec and TabActivity run (Robolectric's own only record
 * the tabs), with each tab's activity built by Robolectric, as robolectric.properties names them.
 */
public class RealTabs {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		/**
		 * Maps each tab id to its activity. An id is built only once, so returning to a tab reuses
		 * its activity.
		 */
		private final Map<String, Activity> activities = new HashMap<String, Activity>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			Activity activity = activities.get(id);
			if (activity == null) {
				// The class comes from the intent's component, so each tab intent must name an
				// Activity class; otherwise forName or asSubclass throws.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// Runs the activity through create, start, postCreate and resume, as a shown tab
				// would be.
				activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
				activities.put(id, activity);
			}
			// TabHost shows the window it receives here as the tab's content.
			return activity.getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Returns null for a tab that has not been started yet.
			return activities.get(id);
		}
	}
}
