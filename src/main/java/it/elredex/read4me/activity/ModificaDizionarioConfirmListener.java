/*
 * Confirm button handler that deletes the word captured at construction. It hands deleteVocabolo
 * the word edit dialog rather than the confirmation dialog that was clicked, and it leaves that
 * confirmation dialog alone.
 */
package it.elredex.read4me.activity;

import android.app.Dialog;
import android.content.DialogInterface;

import it.elredex.read4me.dao.VocaboloDizionario;

class ModificaDizionarioConfirmListener implements DialogInterface.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final VocaboloDizionario vocabolo;
    private final Dialog dialog;

    ModificaDizionarioConfirmListener(ModificaDizionarioActivity mod, VocaboloDizionario vocabolo, Dialog dialog) {
        this.activity = mod;
        this.vocabolo = vocabolo;
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        activity.deleteVocabolo(vocabolo, dialog);
    }
}
