// Stand-in: Google Analytics v1 tracker (com.google.android.apps.analytics.GoogleAnalyticsTracker). Records page views
// and events in a public list and logs them; dispatch sends nothing (no network), it only logs how many are waiting.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";

	private static GoogleAnalyticsTracker instance;

	/** Every page view ("page:/name") and event ("event:category/action/label/value") tracked, oldest first. */
	public final List<String> records = new ArrayList<String>();

	private String accountId;
	private int waiting = 0;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	public void start(String accountId, Context context) {
		this.accountId = accountId;
		Log.i(TAG, "start " + accountId);
	}

	public synchronized void trackPageView(String page) {
		add("page:" + page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		add("event:" + category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized boolean dispatch() {
		Log.i(TAG, "dispatch " + waiting + " hit(s) for " + accountId);
		boolean any = waiting > 0;
		waiting = 0;
		return any;
	}

	private void add(String record) {
		records.add(record);
		waiting++;
		Log.i(TAG, record);
	}
}
