/*
 * Opens the edit dialog for the word tapped in the dictionary list, titled with a resolved edit
 * label.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.licensing.LabelUtility;

class ModificaDizionarioItemClickListener implements AdapterView.OnItemClickListener
{
    final ModificaDizionarioActivity activity;
    private final Activity hostActivity;

    ModificaDizionarioItemClickListener(ModificaDizionarioActivity mod, Activity context){
        this.activity = mod;
        this.hostActivity = context;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Log.d("ModificaDizionarioActivity", "onItemClick: position=" + position);
        // The row position indexes vocaboli directly, so that list must hold the words in the same
        // order as the adapter rows.
        VocaboloDizionario vocabolo = (VocaboloDizionario) activity.vocaboli.get(position);
        // A null entry opens nothing.
        if (vocabolo!= null) {
            String titolo = "";
            Context context = activity.getBaseContext();
            // The label is resolved from the base context, while the dialog is built on
            // hostActivity, because a dialog needs an activity window.
            titolo = LabelUtility.resolveLabel("label_titolo_modifica_vocabolo", context);
            activity.openDialogForVocaboloDizionario(hostActivity, titolo, vocabolo);
        }
    }
}
