/*
 * Stand-in for the store licence library's Base64 decoder, which no registry serves. It hands
 * on to java.util.Base64.
 */
package a.b.a.b.a.a;

import java.util.Base64;

public class a_2 {

	public static byte[] b(byte[] source) throws b {
		try {
			return Base64.getDecoder().decode(source);
		} catch (IllegalArgumentException e) {
			throw new b(e.getMessage());
		}
	}
}
