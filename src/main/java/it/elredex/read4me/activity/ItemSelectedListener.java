/*
 * Selection handler that passes the chosen position to the owner's filterAndShowApps. Clearing the
 * selection does nothing, so the last filtered list stays shown.
 */
package it.elredex.read4me.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final AssociaAppsARegolaActivity owner;
	
	ItemSelectedListener(AssociaAppsARegolaActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.filterAndShowApps(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
