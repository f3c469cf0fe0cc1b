/*
 * Cancels the clicked dialog first, then calls openGestioneFiltri on the dictionary editor.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioDismissListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioDismissListener(ModificaDizionarioActivity mod) {
        this.activity = mod;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        activity.openGestioneFiltri();
    }
}
