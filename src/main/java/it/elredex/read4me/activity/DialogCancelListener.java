/*
 * Dialog button handler that only cancels the dialog it is attached to, whichever button fired.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final HomeActivity owner;

	DialogCancelListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
