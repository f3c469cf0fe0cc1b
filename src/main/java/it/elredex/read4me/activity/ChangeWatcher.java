package it.elredex.read4me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 *
 * Registra lo stato di modifica della regola quando cambia il testo di un campo.
 *
 */
class ChangeWatcher implements TextWatcher {

	final ModificaRegolaActivity activity;

	ChangeWatcher(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.d("ModificaRegolaActivity", "onTextChanged");
		activity.modificato = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
