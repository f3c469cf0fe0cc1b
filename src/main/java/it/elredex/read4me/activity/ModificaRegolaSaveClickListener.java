/*
 * Saves the rule on click only when validateInput passes; this listener takes no further step on
 * failure.
 */
package it.elredex.read4me.activity;

import android.view.View;

class ModificaRegolaSaveClickListener implements View.OnClickListener
{
    final ModificaRegolaActivity activity;
    ModificaRegolaSaveClickListener(ModificaRegolaActivity mod) {
        this.activity = mod;
    }
    @Override
    public void onClick(View view)
    {
        if (activity.validateInput())
            activity.saveRule();
    }
}
