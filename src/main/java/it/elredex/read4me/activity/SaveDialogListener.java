/*
 * Dialog button listener whose click asks ModificaRegolaActivity to delete the rule through
 * deleteRule; onClick itself does not close the dialog and ignores the button id.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

/**
 *
 * Richiesta cancellazione della regola.
 *
 */
class SaveDialogListener implements
		DialogInterface.OnClickListener {

	final ModificaRegolaActivity activity;

	SaveDialogListener(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.deleteRule();
	}

}
