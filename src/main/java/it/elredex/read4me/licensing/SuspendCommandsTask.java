/*
 * Thread started by SpeechListener.onError that, once three or more attempts have failed, sends
 * the start message and dispatches SospendiGestioneComandi to the reader thread.
 */
package it.elredex.read4me.licensing;

import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.reader.DataReaderThread;
import it.elredex.read4me.reader.ReadEvent;

class SuspendCommandsTask extends Thread{
	
	final SpeechListener owner;
	
	SuspendCommandsTask(SpeechListener owner){
		this.owner = owner;
	}
	
	public void run() {
		try {
			// Rechecks the count because onError also starts this task when the reader thread is
			// missing or dead, with fewer attempts counted.
			if(SpeechListener.tentativi >= 3){
				owner.sendStartMessage();
				DataReaderThread serviceState = Read4MeActivity.serviceState;
				serviceState.dispatchEvent(ReadEvent.SospendiGestioneComandi);
			}
		} catch (Exception e) {
			Log.e("MyRecognitionListener", "onError: si è verificato un errore " + e.getMessage());
		}
	}
}
