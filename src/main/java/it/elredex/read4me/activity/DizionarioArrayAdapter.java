/*
 * Shows each dictionary as a row with its name, description and word list. ArrayAdapter fills the
 * name from the activity's names array. getView then loads the dictionary whose id sits at the
 * same index in dictionaryIds and fills the other two text views. The two arrays are read in
 * parallel, so they must list the same dictionaries in the same order.
 */
package it.elredex.read4me.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.service.Read4MeService;

class DizionarioArrayAdapter extends ArrayAdapter<String> {

    final ElencoDizionariActivity activity;

    DizionarioArrayAdapter(final ElencoDizionariActivity activity) {
        super(activity, LayoutIds.elenco_dizionari, ViewIds.label_nome_dizionario_elenco,
                activity.names);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View row = super.getView(position, convertView, parent);

        final long dictionaryId = activity.dictionaryIds[position];
        // The dictionary is loaded from the DAO again each time a row is drawn, including for
        // recycled rows.
        final Dizionario dizionario = Read4MeService.getDaoSession().getDizionarioDao()
                .load(dictionaryId);

        final TextView descrizioneTextView = row
                .findViewById(ViewIds.descrizione_dizionario);
        // A null description is shown as an empty string.
        descrizioneTextView.setText(dizionario.getDescrizione() != null ? dizionario
                .getDescrizione() : "");

        String vocaboli = "";
        // Example: words "casa" and "mare" give "casa, mare"; an empty or null word list gives "
        // --- ".
        if (dizionario.getVocaboli() != null && dizionario.getVocaboli().size() > 0) {
            for (final VocaboloDizionario vocabolo : dizionario.getVocaboli()) {
                if (!vocaboli.isEmpty()) {
                    vocaboli += ", ";
                }
                vocaboli += vocabolo.getNomeVocabolo();
            }
        }
        vocaboli = vocaboli.isEmpty() ? " --- " : vocaboli;
        final TextView descrizioneApplicazioniTextView = row
                .findViewById(ViewIds.descrizione_elenco_app);
        descrizioneApplicazioniTextView.setText(vocaboli);

        return row;
    }
}
