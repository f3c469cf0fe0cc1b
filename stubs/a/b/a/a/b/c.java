/*
 * Stand-in for the analytics client's factory, which no registry serves. It keeps the names the
 * app imports and makes trackers that send nothing anywhere.
 */
package a.b.a.a.b;

import android.content.Context;

public class c {

	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	/** The factory of an application context. */
	public static c a(Context context) {
		return new c(context.getApplicationContext());
	}

	/** A tracker configured by the xml resource with that id. */
	public m a(int configResId) {
		return new m(context.getResources().getResourceEntryName(configResId));
	}
}
