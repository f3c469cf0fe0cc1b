/*
 * Stand-in for the Google Analytics v4 client's Tracker (play-services-analytics), which no
 * registry reachable here serves. It sends nothing anywhere: it keeps the screen name and the
 * hits handed to it.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	final String config;
	String screenName;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(String config) {
		this.config = config;
	}

	/** Sets the screen name that later hits carry. */
	public void setScreenName(String name) {
		screenName = name;
	}

	/** Records a screen view of that name. */
	public void sendScreenView(String name) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("screen", name);
		send(hit);
	}

	/** Takes a built hit, stamped with the current screen name. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("screenName", screenName);
		hits.add(sent);
	}
}
