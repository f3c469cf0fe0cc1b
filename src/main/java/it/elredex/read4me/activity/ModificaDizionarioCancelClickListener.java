/*
 * Dialog button handler that cancels its dialog, which also runs any cancel listener set on it;
 * the editing screen is untouched.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class ModificaDizionarioCancelClickListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioCancelClickListener(ModificaDizionarioActivity mod) {
        this.activity = mod;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
