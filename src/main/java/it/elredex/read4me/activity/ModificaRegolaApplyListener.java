/*
 * Dialog handler that validates once and saves the rule if the input is valid. When built with
 * closeOnSave, it also moves on to filter management.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaRegolaApplyListener implements DialogInterface.OnClickListener
{
    final ModificaRegolaActivity activity;
    private final boolean closeOnSave;

    ModificaRegolaApplyListener(ModificaRegolaActivity mod, boolean saveAndClose) {
        this.activity = mod;
        this.closeOnSave = saveAndClose;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isValido = activity.validateInput();
        if (isValido) {
            activity.saveRule();
        }
        // Invalid input neither saves nor navigates, which leaves the editor open.
        if (closeOnSave && isValido) {
            activity.openFilterManagement();
        }
    }
}
