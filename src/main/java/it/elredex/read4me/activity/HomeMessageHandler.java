/*
 * Dispatches events sent to the home screen. Each message carries a ReadEvent under the "evento"
 * key, and the handler maps it to an owner action: a voice result, a spoken busy notice followed
 * by reactivation, or a background check on a new thread after a virtual call closes. It then
 * refreshes the menu.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import it.elredex.read4me.reader.ReadEvent;
import it.elredex.read4me.licensing.LabelUtility;

class HomeMessageHandler extends Handler {

	final HomeActivity owner;
	private final Activity activity;

	HomeMessageHandler(HomeActivity owner,Activity activity) {
		this.owner = owner;
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			ReadEvent readEvent;
				Bundle messageBundle = message.getData();
				// A message without the "evento" entry yields null, so the equals call below
				// throws; the catch block then logs it.
				readEvent = (ReadEvent) messageBundle.getSerializable("evento");
				if (readEvent.equals(ReadEvent.RisultatiSpeechToText)) {
					// Request code 100 and result code Activity.RESULT_OK.
					owner.handleVoiceResult(100,Activity.RESULT_OK, messageBundle);
				} else if (readEvent.equals(ReadEvent.SospendiGestioneComandi)) {
					String text = LabelUtility.resolveLabel("speech_forse_sei_occupato",owner.getApplicationContext());
					owner.speakText(text,activity);
					owner.startActivation();
				}else if (readEvent.equals(ReadEvent.ChiusuraChiamataBluetoothVirtuale)) {
					Log.d("HomeActivity","handleMessage: ChiusuraChiamataBluetoothVirtuale");
					VirtualCallThread thread = new VirtualCallThread(this,activity);
					thread.start();
				}
			// Runs for every message that gets this far, including events that match no branch.
			owner.updateMenuItems();
			
		} catch (Exception e) {
			Log.e("HomeActivity", e.getLocalizedMessage(), e);
		}
		
	}
	
}
