/*
 * Button listener for a rule-editing dialog: a click cancels the dialog itself, which also fires
 * any cancel listener set on it; onClick never reads the stored ModificaRegolaActivity.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

/**
 *
 * Chiude la finestra di dialogo annullandola.
 *
 */
class CancelDialogListener implements
		DialogInterface.OnClickListener {

	final ModificaRegolaActivity activity;

	CancelDialogListener(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
