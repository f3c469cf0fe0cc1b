/*
 * Handles the exit prompt's "No" button by cancelling the dialog; nothing is stopped or finished.
 */
package it.elredex.read4me.activity.base;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {
	
	final TabbedActivityBase activity;
	
	ExitCancelListener(TabbedActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
