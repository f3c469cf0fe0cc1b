/*
 * Saves the dictionary on click only when validateInput passes; on failure this listener does
 * nothing more.
 */
package it.elredex.read4me.activity;

import android.view.View;

class ModificaDizionarioSaveClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioSaveClickListener(ModificaDizionarioActivity mod) {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        if (activity.validateInput())
            activity.saveDizionario();
    }
}
