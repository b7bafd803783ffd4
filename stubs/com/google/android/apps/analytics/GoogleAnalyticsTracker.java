// Analytics stand-in: logs each call.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "Analytics";

	public static GoogleAnalyticsTracker getInstance() {
		// Returns a new tracker each call; the library returns one shared instance.
		return new GoogleAnalyticsTracker();
	}

	public void start(String accountId, Context context) {
		Log.i(TAG, "start " + accountId);
	}

	public void setCustomVar(int index, String name, String value) {
		Log.i(TAG, "setCustomVar " + index + " " + name + " " + value);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "trackEvent " + category + " " + action + " " + label + " " + value);
	}

	public void dispatch() {
		Log.i(TAG, "dispatch");
	}
}
