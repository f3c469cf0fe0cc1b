/*
 * Listens for Bluetooth SCO audio state broadcasts and, when the SCO link reports that it is
 * disconnected, dispatches ChiusuraChiamataBluetoothVirtuale to the shared reader held in
 * Read4MeActivity.serviceState. Other actions and other SCO states are only logged.
 */
package it.elredex.read4me.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.reader.ReadEvent;

public class Read4MeMediaButtonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(Read4MeMediaButtonReceiver.class.getSimpleName() , "onReceive: intent.getAction()="+intent.getAction());
		if(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
			Log.d(Read4MeMediaButtonReceiver.class.getSimpleName() , "onReceive: ACTION_SCO_AUDIO_STATE_UPDATED action");
			// A missing extra yields -1, which matches no case, so the broadcast is only logged.
			int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
			Log.d(Read4MeMediaButtonReceiver.class.getSimpleName() , "onReceive: ACTION_SCO_AUDIO_STATE_UPDATED action state="+state);
			switch(state) {
	        	case AudioManager.SCO_AUDIO_STATE_DISCONNECTED : {
	        		Log.d(Read4MeMediaButtonReceiver.class.getSimpleName() , "onReceive: ACTION_SCO_AUDIO_STATE_UPDATED -> SCO_AUDIO_STATE_DISCONNECTED");
	        		// Any exception is logged and swallowed, including the NullPointerException
	        		// raised when serviceState is null.
	        		try{
						Read4MeActivity.serviceState.dispatchEvent(ReadEvent.ChiusuraChiamataBluetoothVirtuale);
					}catch (Exception ex) {
						Log.d(Read4MeMediaButtonReceiver.class.getSimpleName() , "onReceive: si è verificato l'errore "+ex.getMessage());
					}
	        		break;
	        	}
	        }
		}
	}

}
