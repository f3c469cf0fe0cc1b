package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

/**
 * Shows the loading dialog and starts the wait thread that loads the rules in the background.
 */
class ElencoRegoleLoadRunnable implements Runnable {

    final ElencoRegoleActivity activity;

    private final Activity hostActivity;

    ElencoRegoleLoadRunnable(final ElencoRegoleActivity activity, final Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void run() {
        // Must be set before the wait thread starts, otherwise its loop would end at once and
        // dismiss the dialog early.
        activity.loading = true;

        // visualizzo il dialog di caricamento
        activity.progressDialog = ProgressDialog.show(hostActivity,
                LabelUtility.resolveLabel("label_caricamento", activity.getApplicationContext()), "");

        // creo un nuovo thread che verifichi se la variabile booleana è stata settata a false
        // in tal caso faccio il dismiss del dialog
        final ElencoRegoleWaitThread waitThread = new ElencoRegoleWaitThread(this, hostActivity);
        waitThread.start();

    }
}
