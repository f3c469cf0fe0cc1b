package it.elredex.read4me.strings;

public abstract class StringSource {
	/**
	 * A private constructor means only classes nested inside StringSource can extend it.
	 */
	private StringSource() {
	}
	
	/**
	 * Provides String for given id. 
	 * @param id
	 * @return the string for given id
	 */
	public abstract String getString(int id);
	
	public abstract void dispatch(Object data);
	
}
