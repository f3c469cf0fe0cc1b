/*
 * Click handler on the event dialog's title label: it calls postUpdate(false) on the hosting
 * HomeActivity, then opens the event's source app by its package name.
 */
package it.elredex.read4me.activity.adapter;

import android.util.Log;
import android.view.View;

import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;

class OpenAppTitleListener implements android.view.View.OnClickListener {
	
	final EventAdapter adapter;
	private final EventoApplicativo ev;
	
	OpenAppTitleListener(EventAdapter adapter, EventoApplicativo evento) {
		this.adapter = adapter;
		this.ev = evento;
	}
	
	@Override
	public void onClick(View v) {
		Log.d("EventiApplicativiAdpter", "setOnClickListener: aev.getPackageApp()");

		((HomeActivity)adapter.context).postUpdate(false);
		

		// Reached only if adapter.context is a HomeActivity; otherwise the cast above throws
		// first.
		AppUtil.openApp(ev.getPackageApp(), adapter.context);
	}
}
