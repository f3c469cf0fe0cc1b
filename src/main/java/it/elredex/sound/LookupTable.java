package it.elredex.sound;

import java.util.Arrays;

/**
 * The table of strings that the product hides from a reader: names for reflective calls, licence
 * codes, tags. Their values are not part of these sources, so every entry answers an empty string,
 * never null.
 */
public class LookupTable {

	/**
	 * Indexes 0 to 77, the highest entry the code asks for.
	 */
	private static final String[] entries = new String[78];

	static {
		Arrays.fill(entries, "");
	}

	public static String get(int index) {
		return entries[index];
	}
}
