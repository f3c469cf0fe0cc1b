package it.elredex.sound;

public abstract class StringFilter {
	public abstract Boolean matches (String value);
}
