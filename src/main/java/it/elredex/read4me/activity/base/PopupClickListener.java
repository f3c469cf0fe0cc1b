/*
 * Handles a click on the popup's app icon by posting an update with false to the home activity,
 * then opening the app that raised the event.
 */
package it.elredex.read4me.activity.base;

import android.util.Log;
import android.view.View;

import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;

class PopupClickListener implements View.OnClickListener {
    final Read4MeEventHandler handler;
    private final EventoApplicativo event;

    PopupClickListener(Read4MeEventHandler handler, EventoApplicativo event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Log.d("Read4MeEventHandler", "setOnClickListener: aev.getPackageApp()");
        ((HomeActivity) handler.getActivity()).postUpdate(false);

        // Quando l'utente clicca sull'icona...lanciare l'applicazione
        AppUtil.openApp(event.getPackageApp(), handler.getActivity());
    }
}
