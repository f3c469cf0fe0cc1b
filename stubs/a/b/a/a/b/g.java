/*
 * Stand-in for the analytics client's event hit builder, which no registry serves.
 */
package a.b.a.a.b;

import java.util.HashMap;
import java.util.Map;

public class g {

	private final Map<String, String> hit = new HashMap<String, String>();

	public g() {
		hit.put("type", "event");
	}

	/** Category. */
	public g a(String category) {
		hit.put("category", category);
		return this;
	}

	/** Action. */
	public g b(String action) {
		hit.put("action", action);
		return this;
	}

	/** Label. */
	public g c(String label) {
		hit.put("label", label);
		return this;
	}

	/** Value. */
	public g a(long value) {
		hit.put("value", String.valueOf(value));
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
