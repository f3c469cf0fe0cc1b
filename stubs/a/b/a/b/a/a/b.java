/*
 * Stand-in for the store licence library's Base64 decoding exception, which no registry serves.
 */
package a.b.a.b.a.a;

public class b extends Exception {

	public b(String message) {
		super(message);
	}
}
