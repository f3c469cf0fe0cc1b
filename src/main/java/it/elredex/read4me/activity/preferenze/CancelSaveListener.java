/*
 * Handles the negative button of the save confirmation dialog: it only cancels the dialog, leaving
 * the edited values unsaved in the database.
 */
package it.elredex.read4me.activity.preferenze;

import android.content.DialogInterface;

class CancelSaveListener implements DialogInterface.OnClickListener {

    final SaveClickListener saveClickListener;

    CancelSaveListener(SaveClickListener saveClickListener) {

        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }
}
