/*
 * Click handler for a list row's detail icon that reopens the row's event through the adapter's
 * handleEvent with speech off, so only the event dialog appears.
 */
package it.elredex.read4me.activity.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.EventoApplicativo;

class DetailClickListener implements android.view.View.OnClickListener {
	
	final EventAdapter adapter;
	private final EventoApplicativo ev;
	
	DetailClickListener(EventAdapter adapter, EventoApplicativo evento) {
		this.adapter = adapter;
		this.ev = evento;
	}
	

	@Override
	public void onClick(View v) {
		Log.d("EventiApplicativiAdpter", "dettaglioImage.setOnClickListener: aev.getPackageApp()");
		// The cast holds because EventAdapter's constructor stores an Activity as its context.
		adapter.handleEvent(this.ev,(Activity)adapter.context,false);
	}
}
