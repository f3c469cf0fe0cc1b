/*
 * Stand-in for the Google Analytics v4 client's GoogleAnalytics (play-services-analytics), which no
 * registry reachable here serves. It keeps the names the app imports and makes trackers that send
 * nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/** The instance of an application context. */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context.getApplicationContext());
	}

	/** A tracker configured by the xml resource with that id. */
	public Tracker newTracker(int configResId) {
		return new Tracker(context.getResources().getResourceEntryName(configResId));
	}
}
