package it.elredex.read4me.activity;

import android.view.View;

/**
 * Closes the screen without saving.
 */
class ModificaRegolaExitClickListener implements View.OnClickListener
{
    final ModificaRegolaActivity activity;
    ModificaRegolaExitClickListener(ModificaRegolaActivity mod)  {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
