/*
 * Positive-button handler of the dictionary save prompt: it runs validateInput and calls
 * saveDizionario only when that passes; built with close, it then opens the filter management
 * screen.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioSaveConfirmListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final boolean saveAndClose;

    ModificaDizionarioSaveConfirmListener(ModificaDizionarioActivity mod, boolean close) {
        this.activity = mod;
        this.saveAndClose = close;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isValido = activity.validateInput();
        if (isValido) {
            activity.saveDizionario();
        }
        // Invalid input saves nothing and leaves the screen open for correction.
        if (saveAndClose && isValido) {
            activity.openGestioneFiltri();
        }
    }
}
