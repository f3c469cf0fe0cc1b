/*
 * Handles the exit prompt's "Si" button: stops the app's service through
 * Read4MeActivity.stopService with the application context, then finishes the activity that showed
 * the prompt.
 */
package it.elredex.read4me.activity.base;

import android.content.DialogInterface;

import it.elredex.read4me.activity.Read4MeActivity;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final TabbedActivityBase activity;
	
	ExitConfirmListener(TabbedActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {					        
		Read4MeActivity.stopService(this.activity.getApplicationContext());			        
		this.activity.finish();
	}
}
