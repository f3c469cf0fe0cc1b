package it.elredex.read4me.licensing;

public class RecognitionUtility {

	/**
	 * True when the last speech recognition failed, so the prompt asks the user to repeat.
	 */
	public static boolean hasRetries() {
		return SpeechListener.conErrore();
	}
}
