/*
 * Confirm handler that deletes the whole dictionary being edited; the clicked dialog is not
 * cancelled here.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioResetListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioResetListener(ModificaDizionarioActivity mod){
        this.activity = mod;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.deleteDizionario();
    }
}
