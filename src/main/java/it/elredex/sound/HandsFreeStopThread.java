/*
 * Turns the hands-free audio route off from its own thread once audio is idle: it holds the shared
 * lock, sleeps shortDelay milliseconds, then checks the shared flags and queue.
 */
package it.elredex.sound;

import static it.elredex.sound.SoundUtilityBase.*;

import android.content.Context;
import android.util.Log;

class HandsFreeStopThread extends Thread {


    private final Context context;
    final SoundUtilityBase soundBase;
    HandsFreeStopThread(SoundUtilityBase base, Context context) {
        this.soundBase = base;
        this.context = context;
    }

    public void run() {
        lock.lock();
        try{Thread.sleep(shortDelay);} catch(InterruptedException ex) {Log.e("SoundUtilityBase","sleep fallita", ex);}
        Log.d("SoundUtilityBase", "chiudiVivavoce isTTSPlaying=" + ttsPlaying + " queueTTS.size()=" + speechQueue.size() + " isSoundPlaying=" + soundPlaying + " isCommandWaiting=" + commandWaiting);

        // All four must show idle, so a waiting command or any utterance still counted keeps the
        // route on.
        if (!commandWaiting && !soundPlaying && !ttsPlaying && speechQueue.size() == 0) {
            soundBase.deactivateHandsFree(context);
        }
        lock.unlock();
    }
}
