/*
 * Stand-in for the Flurry analytics SDK, whose served artifact lacks onEvent(String, Map).
 * It only logs the event; nothing is sent anywhere.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", "event " + eventId + " " + parameters);
    }
}
