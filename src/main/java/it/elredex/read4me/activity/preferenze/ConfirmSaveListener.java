/*
 * Handles the positive button of the save confirmation dialog. It writes each setting that has an
 * entry in the activity's edited-value map to the database, then shows a completion toast and
 * cancels the dialog.
 */
package it.elredex.read4me.activity.preferenze;

import android.content.DialogInterface;
import android.widget.Toast;

import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.service.Read4MeService;

class ConfirmSaveListener implements DialogInterface.OnClickListener  {

    final SaveClickListener saveClickListener;

    ConfirmSaveListener(SaveClickListener saveClickListener) {

        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        ImpostazioniDao impostazioniDao = Read4MeService.getDaoSession().getImpostazioniDao();

        // Settings with no key in valuesByName are skipped, so their stored rows stay untouched.
        for(Impostazioni impostazione : saveClickListener.activity.impostazioni) {

            if(saveClickListener.activity.valuesByName.containsKey(impostazione.getNome())) {

                // write the edited value, then restore the in-memory one
                String oldValue = impostazione.getValore();

                impostazione.setValore(saveClickListener.activity.valuesByName.get(impostazione.getNome()));

                impostazioniDao.update(impostazione);

                // Afterwards the entity in the activity's list keeps its previous value; only the
                // database row and valuesByName hold the edit.
                impostazione.setValore(oldValue);
            }
        }

        Toast.makeText(saveClickListener.activity.getBaseContext(), LabelUtility.resolveLabel("label_salvataggio_completato", saveClickListener.activity.getApplicationContext()), 10).show();

        dialogInterface.cancel();

    }
}
