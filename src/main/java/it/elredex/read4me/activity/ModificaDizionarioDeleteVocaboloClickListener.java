/*
 * Click handler for a dictionary word's delete control: it passes the word, the host activity and
 * the dialog to ModificaDizionarioActivity.confirmDeleteVocabolo.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import it.elredex.read4me.dao.VocaboloDizionario;

class ModificaDizionarioDeleteVocaboloClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final VocaboloDizionario vocabolo;
    private final Activity hostActivity;
    private final Dialog dialog;

    ModificaDizionarioDeleteVocaboloClickListener(ModificaDizionarioActivity mod, VocaboloDizionario vocabolo, Activity context, Dialog dialog) {
        this.activity = mod;
        this.vocabolo = vocabolo;
        this.hostActivity = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // A null id means the word was never inserted, so the click is ignored and
        // confirmDeleteVocabolo is not called.
        if (vocabolo.getId()!= null) {
            activity.confirmDeleteVocabolo(hostActivity, vocabolo, dialog);
        }
    }
}
