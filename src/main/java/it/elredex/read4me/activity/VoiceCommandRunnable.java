/*
 * Runs one voice-prompt cycle off the UI thread. It waits for current speech to stop, updates the
 * UI, and speaks either the retry prompt or the normal prompt. After that prompt finishes, it
 * marks a command as awaited, unpauses sound and notifies the service.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

import it.elredex.read4me.StringIds;
import it.elredex.read4me.licensing.SpeechListener;
import it.elredex.read4me.licensing.SoundUtility;

import java.util.Date;

class VoiceCommandRunnable implements Runnable {

	final HomeActivity owner;
	private final Activity activity;

	VoiceCommandRunnable(HomeActivity owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Fixed 1 s pause before speech state is polled every 100 ms; interruptions are only
			// logged and the cycle continues.
			Thread.sleep(1000);
		} catch (Exception e) {
			Log.d("HomeActivity","gestisciComandiVocali: error " + e.getMessage());
		}
		while (SoundUtility.isPlayingTTS()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				Log.d("HomeActivity","gestisciComandiVocali: error " + e.getMessage());
			}
		}
		owner.updateUi();
		// The retry prompt is chosen when the last recognition ended with an error.
		if (SpeechListener.conErrore())
			owner.speakText(owner.getString(StringIds.speech_puoi_ripetere),activity);
		else
			owner.speakText(owner.getString(StringIds.speech_prompt),activity);

		Date start = new Date();
		// Gives the new prompt up to 2 s, polled every 250 ms, to start playing, so the following
		// wait loop does not pass before speech begins. If the prompt never starts, the cycle goes
		// on after about 2 s.
		while (!SoundUtility.isPlayingTTS() && new Date().getTime() - start.getTime() < 2000) {
			try {
				Thread.sleep(250);
			} catch (Exception e) {
				Log.d("HomeActivity","gestisciComandiVocali: error " + e.getMessage());
			}
		}
		while (SoundUtility.isPlayingTTS()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				Log.d("HomeActivity","gestisciComandiVocali: error " + e.getMessage());
			}
		}
		// Set only after the prompt has stopped playing.
		SoundUtility.setCommandWaiting(true);
		SoundUtility.setPaused(false);
		owner.notifyServiceStart();
		owner.listeningStarted = false;
	}

}
