/*
 * Stand-in for the store licence library's licence checker, which no registry serves. It asks no
 * store and holds no key: every check is refused through the callback's b(int) (don't allow).
 */
package a.b.a.b.a;

import android.content.Context;

public class k {

	/** The reason handed to the callback: the licence is not granted. */
	public static final int NOT_LICENSED = 0x0231;

	public k(Context context) {
	}

	/** Checks the licence and reports to the callback: always refused. */
	public void a(m callback) {
		callback.b(NOT_LICENSED);
	}
}
