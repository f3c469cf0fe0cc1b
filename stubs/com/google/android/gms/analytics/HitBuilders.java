/*
 * Stand-in for the Google Analytics v4 client's HitBuilders (play-services-analytics), which no
 * registry reachable here serves: the event and screen-view hit builders.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class EventBuilder {

		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		/** Category. */
		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		/** Action. */
		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		/** Label. */
		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		/** Value. */
		public EventBuilder setValue(long value) {
			hit.put("value", String.valueOf(value));
			return this;
		}

		/** Builds the hit. */
		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class ScreenViewBuilder {

		/** Builds the hit. */
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}
}
