/*
 * An abstract predicate whose subclasses say whether a named item is enabled.
 */
package it.elredex.sound;

public abstract class StringFilter {
	public abstract Boolean isEnabled (String name);
}
