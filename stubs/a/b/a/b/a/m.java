/*
 * Stand-in for the store licence library's checker callback, which no registry serves.
 */
package a.b.a.b.a;

public interface m {

	/** The licence is allowed. */
	void a(int reason);

	/** The licence is not allowed. */
	void b(int reason);

	/** The check failed with an application error. */
	void c(int errorCode);
}
