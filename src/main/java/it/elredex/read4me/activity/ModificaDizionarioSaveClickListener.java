package it.elredex.read4me.activity;

import android.view.View;

/**
 * Saves without calling validateInput, unlike ModificaDizionarioSaveConfirmListener.
 */
class ModificaDizionarioSaveClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioSaveClickListener(ModificaDizionarioActivity mod) {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        activity.saveDizionario();
    }
}
