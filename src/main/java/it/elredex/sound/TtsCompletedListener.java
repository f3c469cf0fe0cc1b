/*
 * Passes the engine's older utterance-completed callback on to onDoneSpeaking, together with the
 * context captured at construction.
 */
package it.elredex.sound;

import android.content.Context;
import android.speech.tts.TextToSpeech;

class TtsCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    private final Context context;
    final SoundUtilityBase soundBase;

    TtsCompletedListener(SoundUtilityBase base,Context context) {
        this.soundBase = base;
        this.context = context;
    }

    public void onUtteranceCompleted(String utteranceId) {
        soundBase.onDoneSpeaking(utteranceId, this.context);
    }
}
