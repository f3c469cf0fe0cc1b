/*
 * Adds no members; it only reuses the inherited PreferenceUtil behaviour.
 */
package it.elredex.read4me.licensing;

import it.elredex.sound.PreferenceUtil;


public class SpeechFallback extends PreferenceUtil {

}
