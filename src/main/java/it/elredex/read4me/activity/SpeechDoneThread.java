/*
 * Ends a voice session. It speaks a closing label and waits for the speech to finish by polling
 * text-to-speech every 200 ms. It then turns off hands-free, dismisses the voice dialog, and
 * clears the dialog and the recognized text.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;

import java.util.Date;

class SpeechDoneThread extends Thread {
    final HomeActivity homeActivity;
    private final Activity activity;

    SpeechDoneThread(HomeActivity homeActivity, Activity activity)
    {
        super();
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    public void run()
    {
        String finita=LabelUtility.resolveLabel("speech_a_dopo", homeActivity.getApplicationContext());
        homeActivity.speakText(finita, this.activity);
        // Wait first, up to 2000 ms, for playback to start; otherwise the next loop could find TTS
        // still idle and end before the label is heard.
        Date inizio = new Date();
        while(!SoundUtility.isPlayingTTS() && new Date().getTime() - inizio.getTime() < 2000)
        {
            try {
                sleep(200);
            } catch (Exception ex) {
                Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
            }
        }

        // Once playback has started, or the 2000 ms limit has passed, this loop waits until speech
        // stops. If speech never started, the loop exits at once.
        while(SoundUtility.isPlayingTTS())
        {
            try {
                sleep(200);
            } catch (Exception ex) {
                Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
            }
        }

        SoundUtility.deactivateHandsFree(homeActivity.getApplicationContext());
        // If dismiss throws, for example on a null dialog, the error is logged and dialog and
        // recognizedText keep their values.
        try {
            homeActivity.dialog.dismiss();
            homeActivity.dialog=null;
            homeActivity.recognizedText=null;
        } catch (Exception ex) {
            Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
        }

    }
}
