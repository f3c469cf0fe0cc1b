/*
 * OK handler of the word dialog: it copies the two text fields into the word, writes the word
 * through vocaboloDao, closes the dialog and reloads the word list with loadVocaboli.
 */
package it.elredex.read4me.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.VocaboloDizionario;

class ModificaDizionarioVocaboloConfirmClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final VocaboloDizionario vocabolo;
    private final Dialog dialog;

    ModificaDizionarioVocaboloConfirmClickListener(ModificaDizionarioActivity mod, VocaboloDizionario vocabolo, Dialog dialog) {
        this.activity = mod;
        this.vocabolo = vocabolo;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Log.d("ModificaDizionarioActivity", "ok pressed");
        Log.d("ModificaDizionarioActivity", "testo: " + activity.vocaboloNomeInput.getText().toString());
        // The entry text becomes nomeVocabolo and the replacement text becomes sostituisciCon,
        // both Not-null columns.
        vocabolo.setNomeVocabolo(activity.vocaboloNomeInput.getText().toString());
        vocabolo.setSostituisciCon(activity.vocaboloSostituisciInput.getText().toString());
        // A word with an id came from the database and is updated; a new one has a null id and is
        // inserted, so one dialog serves both editing and adding.
        if (vocabolo.getId()!= null) {
// update vocabolo already in database
            activity.vocaboloDao.update(vocabolo);
        } else
        {
// insert new vocabolo in database
            activity.vocaboloDao.insert(vocabolo);
        }
// recupera la lista di vocaboli dal database e chiudi la dialog
        dialog.dismiss();
        dialog.cancel();
        // The reload runs after the write, so the list already shows the stored word.
        activity.loadVocaboli();
    }
}
