/*
 * Marks the rule being edited as changed whenever a checkbox or switch using this listener
 * toggles, by setting the modificato flag on ModificaRegolaActivity; the new checked state itself
 * is not recorded.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.widget.CompoundButton;

/**
 *
 * Registra lo stato di modifica della regola.
 *
 */
class RegolaCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ModificaRegolaActivity activity;

	RegolaCheckedChangeListener(ModificaRegolaActivity modificaRegolaActivity) {
		activity = modificaRegolaActivity;
	}

	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("ModificaRegolaActivity", "onCheckedChanged");
		activity.modificato = true;
	}

}
