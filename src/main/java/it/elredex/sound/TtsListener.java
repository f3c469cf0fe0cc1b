/*
 * Progress listener that setTtsListener installs on each new engine. Completion and error both
 * call onDoneSpeaking, so every utterance the engine finishes or fails removes one counted Date
 * and may end hands-free; onStart only logs.
 */
package it.elredex.sound;

import android.content.Context;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class TtsListener extends UtteranceProgressListener {
    private final Context context;
    final SoundUtilityBase soundBase;
    TtsListener(SoundUtilityBase base, Context context) {
        this.soundBase = base;
        this.context = context;
    }

    public void onDone(String utteranceId) {

        soundBase.onDoneSpeaking(utteranceId, this.context);
    }

    @Override
    public void onError(String utteranceId) {
        Log.d("SoundUtilityBase", "setListenerTTS: onError");
        soundBase.onDoneSpeaking(utteranceId,this.context);
    }

    public void onStart(String utteranceId) {
        Log.d("SoundUtilityBase", "setListenerTTS: onStart");
    }
}
