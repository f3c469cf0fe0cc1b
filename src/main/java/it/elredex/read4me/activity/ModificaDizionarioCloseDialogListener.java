/*
 * Closes both the message dialog and the word edit dialog behind it, then reloads the word list.
 */
package it.elredex.read4me.activity;

import android.app.Dialog;
import android.content.DialogInterface;

class ModificaDizionarioCloseDialogListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final Dialog dialog;
    ModificaDizionarioCloseDialogListener(ModificaDizionarioActivity mod, Dialog dialog) {
        this.activity = mod;
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface messageDialog, int which) {
        messageDialog.cancel();
        // The edit dialog was captured at construction, while messageDialog is the one that was
        // clicked.
        dialog.cancel();
        activity.loadVocaboli();
    }
}
