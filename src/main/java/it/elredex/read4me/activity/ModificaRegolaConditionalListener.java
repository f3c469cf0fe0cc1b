/*
 * Dialog handler with two outcomes. When built with closeOnConfirm it goes to filter management
 * without saving; otherwise it just cancels the dialog and stays in the rule editor.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaRegolaConditionalListener implements DialogInterface.OnClickListener
{
    final ModificaRegolaActivity activity;
    private final boolean closeOnConfirm;

    ModificaRegolaConditionalListener(ModificaRegolaActivity mod, boolean closeActivityOnConfirm) {
        this.activity = mod;
        this.closeOnConfirm = closeActivityOnConfirm;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (closeOnConfirm) {
            activity.openFilterManagement();
        } else {
            dialog.cancel();
        }
    }
}
