/*
 * Negative-button handler of the same prompt: built with close, it opens the filter management
 * screen without saving; otherwise it only cancels the prompt.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioSaveDeclineListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final boolean closeOnConfirm;

    ModificaDizionarioSaveDeclineListener(ModificaDizionarioActivity mod, boolean closeActivityOnConfirm) {
        this.activity = mod;
        this.closeOnConfirm = closeActivityOnConfirm;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (closeOnConfirm) {
            activity.openGestioneFiltri();
        } else {
            // The edit screen stays open with its unsaved input.
            dialog.cancel();
        }
    }
}
