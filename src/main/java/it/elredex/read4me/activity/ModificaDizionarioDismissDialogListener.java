/*
 * Cancels the clicked dialog and nothing more; the stored dictionary editor is kept but never
 * used.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioDismissDialogListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioDismissDialogListener(ModificaDizionarioActivity mod){
        this.activity = mod;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
