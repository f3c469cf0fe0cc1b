/*
 * Opens the app that posted the given event. It first calls postUpdate(false) on the activity,
 * then hands the event's package name to AppUtil.openApp.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;

class PackageOpenAltClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Activity activity;
    private final EventoApplicativo evento;

    PackageOpenAltClickListener(HomeActivity homeActivity, Activity activity, EventoApplicativo evento)
    {
        this.homeActivity = homeActivity;
        this.activity = activity;
        this.evento = evento;
    }

    public void onClick(View v)
    {
        // The activity passed in must be a HomeActivity, because the cast below throws
        // ClassCastException otherwise.
        Log.d("HomeActivity", "setOnClickListener: aev.getPackageApp()");
        ((HomeActivity)activity).postUpdate(false);
        AppUtil.openApp(this.evento.getPackageApp(),this.activity);
    }
}
