/*
 * Runs the startup steps of Read4MeActivity, chosen by message code. Code 0 opens the home
 * activity and posts event 0 to the splash screen. Code 1 starts Read4MeService unless its running
 * flag is set, keeping the intent in the static serviceIntent, then starts the startup thread and
 * initializes sounds. Code 2 finishes the activity. Other codes are ignored, and any exception is
 * logged rather than thrown.
 */
package it.elredex.read4me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.service.Read4MeService;

/**
 *
 * Gestisce i messaggi di avvio dell'applicazione.
 *
 */
class StartupHandler extends Handler {

	final Read4MeActivity activity;

	StartupHandler(Read4MeActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {

			case 0:
				activity.goToHomeActivity();
				SplashScreen.postEvent(0);
				break;
			case 1:
				if (!Read4MeService.running) {
					Read4MeActivity.serviceIntent = new Intent(activity.getApplicationContext(), Read4MeService.class);
					Log.d("Read4MeActivity", "START_LOAD: service=" + Read4MeActivity.serviceIntent);
					activity.getApplicationContext().startService(Read4MeActivity.serviceIntent);
				}
				activity.startStartupThread();
				SoundUtility.init();
				break;
			case 2:
				activity.finish();
				break;
			}
		} catch (Exception e) {
			Log.e("Read4MeActivity", e.getLocalizedMessage(), e);
		}
	}

}
