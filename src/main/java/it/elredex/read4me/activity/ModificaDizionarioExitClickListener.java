/*
 * Finishes the dictionary editor on click without saving and without checking its changed flag.
 */
package it.elredex.read4me.activity;

import android.view.View;

class ModificaDizionarioExitClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioExitClickListener(ModificaDizionarioActivity mod)  {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
