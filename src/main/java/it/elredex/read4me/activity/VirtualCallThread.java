/*
 * Background check run after a virtual Bluetooth call ends. It reads SoundUtility's
 * command-waiting and active flags. When both are false it closes the owner's open dialog;
 * otherwise it restarts activation and stops speech. HomeActivity is reached through the handler's
 * owner field.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

import it.elredex.read4me.licensing.SoundUtility;

class VirtualCallThread extends Thread {

	final HomeMessageHandler owner;

	private final Activity activity;

	VirtualCallThread(HomeMessageHandler owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.d("HomeActivity","handleMessage: run thread");
		boolean commandWaiting = SoundUtility.isCommandWaiting();
		Log.d("HomeActivity","handleMessage: commandWating=" + commandWaiting + " dialogRiconoscimentoVocale="
 + owner.owner.dialog);
		Log.d("HomeActivity","handleMessage: Read4MeSoundUtility.isAspettaRispostaComando()="
				+ SoundUtility.isActive());
		// Flags are read again here rather than reusing the logged values, so they may have
		// changed since the log lines.
		if (!commandWaiting && !SoundUtility.isActive()) {
			Log.d("HomeActivity","handleMessage: run thread ... chiudiDialogOpen ...");
			owner.owner.closeOpenDialog(activity,true);
		} else {
			Log.d("HomeActivity","handleMessage: run thread ... sospendi ascolto comandi ...");
			owner.owner.startActivation();
			SoundUtility.stopTts();
		}
	}

}
