/*
 * Cancels the clicked dialog, then goes from the rule editor to filter management without saving.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaRegolaDismissListener implements DialogInterface.OnClickListener
{
    final ModificaRegolaActivity activity;
    ModificaRegolaDismissListener(ModificaRegolaActivity mod){
        this.activity = mod;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.openFilterManagement();
    }
}
