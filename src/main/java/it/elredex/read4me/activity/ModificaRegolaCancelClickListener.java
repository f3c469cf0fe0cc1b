/*
 * Closes the rule edit screen on click; no save is called, so unsaved edits are lost.
 */
package it.elredex.read4me.activity;

import android.view.View;

/**
 * Closes the screen without saving.
 */
class ModificaRegolaCancelClickListener implements View.OnClickListener
{
    final ModificaRegolaActivity activity;
    ModificaRegolaCancelClickListener(ModificaRegolaActivity mod)  {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
