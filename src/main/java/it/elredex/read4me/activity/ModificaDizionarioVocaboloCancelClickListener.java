/*
 * Handles the cancel button of the vocabolo edit dialog by closing the dialog and rebuilding the
 * activity's vocaboli list.
 */
package it.elredex.read4me.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

/**
 * Discards the edit and reloads the list from the database.
 */
class ModificaDizionarioVocaboloCancelClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final Dialog dialog;
    ModificaDizionarioVocaboloCancelClickListener(ModificaDizionarioActivity mod, Dialog dialog){
        this.activity = mod;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Log.d("ModificaDizionarioActivity", "cancel pressed");
        // Nothing is written here, unlike the confirm listener, which runs the same
        // close-and-reload steps only after its update or insert.
        dialog.dismiss();
        dialog.cancel();
        activity.loadVocaboli();
    }
}
