/*
 * Wraps an optional analytics tracker. The constructor starts it with the fixed account ID, and
 * every page view or event is dispatched right after it is recorded. A null tracker makes every
 * call do nothing.
 */
package com.torsaria.android.utility;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Analytics {

	public static final String ID = "UA-00000000-0";

	private GoogleAnalyticsTracker tracker;

	public Analytics(GoogleAnalyticsTracker tracker, android.content.Context context) {
		if (tracker != null) {
			this.tracker = tracker;
			this.tracker.start(ID, context);
		}
	}


	public void trackPageView(String page){
		if (tracker != null) {
			tracker.trackPageView(page);
			tracker.dispatch();
		}
	}

	public void trackEvent(String category, String action, String label, int value){
		if (tracker != null) {
			tracker.trackEvent(category, action, label, value);
			tracker.dispatch();
		}
	}
}
