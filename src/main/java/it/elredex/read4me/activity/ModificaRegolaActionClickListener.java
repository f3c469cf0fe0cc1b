/*
 * Opens the app association screen from the rule editor on click.
 */
package it.elredex.read4me.activity;

import android.view.View;

class ModificaRegolaActionClickListener implements View.OnClickListener
{
    final ModificaRegolaActivity activity;
    ModificaRegolaActionClickListener(ModificaRegolaActivity mod){
        this.activity = mod;
    }
    @Override
    public void onClick(View view) {
        activity.openAssociaAppsActivity();
    }
}
