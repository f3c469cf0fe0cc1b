/*
 * Stand-in for the analytics client's tracker, which no registry serves. It sends nothing
 * anywhere: it keeps the screen name and the hits handed to it.
 */
package a.b.a.a.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class m {

	final String config;
	String screenName;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	m(String config) {
		this.config = config;
	}

	/** Sets the screen name that later hits carry. */
	public void b(String name) {
		screenName = name;
	}

	/** Records a screen view of that name. */
	public void a(String name) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("screen", name);
		a(hit);
	}

	/** Takes a built hit, stamped with the current screen name. */
	public void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(hit);
		sent.put("screenName", screenName);
		hits.add(sent);
	}
}
