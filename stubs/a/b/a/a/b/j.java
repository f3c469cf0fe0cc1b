/*
 * Stand-in for the analytics client's screen-view hit builder, which no registry serves.
 */
package a.b.a.a.b;

import java.util.HashMap;
import java.util.Map;

public class j {

	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", "screenview");
		return hit;
	}
}
