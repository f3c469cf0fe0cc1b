/*
 * A click on the dialog button cancels the dialog, the same as CancelDialogListener; the stored
 * ModificaRegolaActivity is never read.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

/**
 *
 * Chiude la finestra di dialogo annullandola.
 *
 */
class DismissDialogListener implements
		DialogInterface.OnClickListener {

	final ModificaRegolaActivity activity;

	DismissDialogListener(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
