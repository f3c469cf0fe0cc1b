/*
 * Starts creating a word: builds an empty VocaboloDizionario linked to the current dictionary and
 * opens the same dialog used for editing, but with a create title.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.licensing.LabelUtility;

class ModificaDizionarioNewVocaboloClickListener implements View.OnClickListener
{
    final ModificaDizionarioActivity activity;
    private final Activity hostActivity;

    ModificaDizionarioNewVocaboloClickListener(ModificaDizionarioActivity mod, Activity context) {
        this.activity = mod;
        this.hostActivity = context;
    }
    @Override
    public void onClick(View v) {
        // With no dictionary id set the click does nothing, because the new word would have no
        // dictionary key to link to.
        if (activity.dizionarioId != null) {
            VocaboloDizionario vocaboloDizionario = new VocaboloDizionario();
            vocaboloDizionario.setDizionarioFk(activity.dizionarioId);
            String titolo = "";
            Context context = activity.getBaseContext();
            titolo = LabelUtility.resolveLabel("label_titolo_crea_vocabolo", context);
            activity.openDialogForVocaboloDizionario(hostActivity, titolo, vocaboloDizionario);
        }
    }
}
