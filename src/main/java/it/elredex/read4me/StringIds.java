package it.elredex.read4me;

/**
 * The string ids that the voice-command prompt speaks. The ids are StringResources': each field
 * reads the one of the same name there.
 */
public final class StringIds {
    public static final int speech_prompt = StringResources.speech_prompt;
    public static final int speech_puoi_ripetere = StringResources.speech_puoi_ripetere;
}
