/*
 * Ends a voice-command round: it clears the command-waiting flag, notifies the owner that the
 * service starts, then resets listeningStarted.
 */
package it.elredex.read4me.activity;

import it.elredex.read4me.licensing.SoundUtility;

class VoiceCommandEndRunnable implements Runnable {

	final HomeActivity owner;

	VoiceCommandEndRunnable(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SoundUtility.setCommandWaiting(false);
		owner.notifyServiceStart();
		owner.listeningStarted = false;

	}

}
