/*
 * Click handler on a list row's type icon, set only for type 1 events: it calls postUpdate(false)
 * on the hosting HomeActivity, then opens the source app by package.
 */
package it.elredex.read4me.activity.adapter;

import android.util.Log;
import android.view.View;

import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;

class OpenAppIconListener implements android.view.View.OnClickListener {
	
	final EventAdapter adapter;
	private final EventoApplicativo ev;
	
	OpenAppIconListener(EventAdapter adapter, EventoApplicativo evento) {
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
