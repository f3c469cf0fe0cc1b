/*
 * Button listener that cancels the dialog, which also fires the dialog's cancel listener if one is
 * set.
 */
package it.elredex.read4me.licensing;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
