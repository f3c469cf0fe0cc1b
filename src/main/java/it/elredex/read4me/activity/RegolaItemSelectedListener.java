/*
 * Handles spinner selections in the rule editor. It flags the rule as modified when an already
 * recorded spinner changes position. For three spinners it also shows or hides the phrase or
 * dictionary layouts that depend on the chosen type, decoding the position to a RegolaBase enum
 * through that spinner's decode helper. The position is stored in lastSelections last, so each
 * call sees the state left by the previous one.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.entity.RegolaBase;

/**
 *
 * Gestisce visibilita' di controlli dipendenti dalla selezione del select di riferimento.
 *
 */
class RegolaItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ModificaRegolaActivity activity;

	RegolaItemSelectedListener(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		Log.d("ModificaRegolaActivity", "onItemSelected");

		// A spinner counts as initialised once it has an entry in lastSelections. Android fires
		// onItemSelected when a spinner is first laid out, so that first call only records the
		// position.
		boolean modified = activity.lastSelections.containsKey(parent.getId());
		// Falls back to -1 when spinnerSelections has no entry; -1 differs from every real
		// position, so any change on a recorded spinner counts as a modification.
		int previousSelection = activity.spinnerSelections.containsKey(parent.getId()) ? ((Integer) activity.spinnerSelections.get(parent.getId())).intValue() : -1;
		if (previousSelection != position && modified) {
			activity.modificato = true;
		}

		if (parent.getId() == ViewIds.tipo_argomento) {
			LinearLayout fraseLayout = activity.findViewById(ViewIds.layout_frase_da_cercare);
			LinearLayout dizionarioLayout = activity.findViewById(ViewIds.layout_dizionario);

			if (fraseLayout != null) {
				// The position is decoded by RegolaBase, so the spinner entries must follow the
				// codes that decodeTipoArgomentoCondizioneEnumCode expects; only Frase shows the
				// phrase field, and every other type shows the dictionary layout.
				boolean byPhrase = RegolaBase.decodeTipoArgomentoCondizioneEnumCode(position).equals(RegolaBase.TipoArgomentoCondizione.Frase);
				if (byPhrase) {
					fraseLayout.setVisibility(View.VISIBLE);
					dizionarioLayout.setVisibility(View.GONE);
					EditText fraseEditText = activity.findViewById(ViewIds.frase_da_cercare);
					// Focus moves to the phrase field only after the first, layout-time call, so
					// opening the editor does not steal focus.
					if (modified && fraseEditText != null) {
						fraseEditText.requestFocus();
					}
				}
				else {
					fraseLayout.setVisibility(View.GONE);
					dizionarioLayout.setVisibility(View.VISIBLE);
					if (activity.dizionarioSpinner != null) {
						activity.dizionarioSpinner.requestFocus();
					}
				}
			}

		}

		if (parent.getId() == ViewIds.tipo_sostituzione_acquisito) {
			LinearLayout fraseLayout = activity.findViewById(ViewIds.layout_frase_da_sostituire_acquisito);

			if (fraseLayout != null) {
				boolean byPhrase = RegolaBase.decodeTipoSostituzioneTestoAcquisitoEnumCode(position).equals(RegolaBase.TipoSostituzioneTestoAcquisito.Frase);
				if (byPhrase) {
					fraseLayout.setVisibility(View.VISIBLE);
					EditText fraseEditText = activity.findViewById(ViewIds.frase_da_sostituire_acquisito);
					if (modified && fraseEditText != null) {
						fraseEditText.requestFocus();
					}
				}
				else {
					fraseLayout.setVisibility(View.GONE);
				}
			}
		}

		if (parent.getId() == ViewIds.tipo_sostituzione_da_leggere) {
			LinearLayout fraseLayout = activity.findViewById(ViewIds.layout_frase_da_sostituire_da_leggere);

			if (fraseLayout != null) {
				boolean byPhrase = RegolaBase.decodeTipoSostituzioneTestoDaLeggereEnumCode(position).equals(RegolaBase.TipoSostituzioneTestoDaLeggere.Frase);
				if (byPhrase) {
					fraseLayout.setVisibility(View.VISIBLE);
					EditText fraseEditText = activity.findViewById(ViewIds.frase_da_sostituire_da_leggere);
					if (modified && fraseEditText != null) {
						fraseEditText.requestFocus();
					}
				}
				else {
					fraseLayout.setVisibility(View.GONE);
				}
			}
		}

		// Recorded after the checks above, so on the first call modified is still false and
		// neither the flag nor the phrase focus is triggered.
		activity.lastSelections.put(parent.getId(), position);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
		Log.d("ModificaRegolaActivity", "onNothingSelected");

		// Losing the selection entirely is always treated as an edit.
		activity.modificato = true;
	}

}
