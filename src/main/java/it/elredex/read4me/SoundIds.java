/*
 * Four sound ids as literal int constants, inlined into each reader.
 */
package it.elredex.read4me;

public final class SoundIds {

	public final static int beep = 2131099648;
	public final static int beep_delay = 2131099649;
	public final static int click = 2131099650;
	public final static int click_con_ritardo = 2131099651;
	
}
