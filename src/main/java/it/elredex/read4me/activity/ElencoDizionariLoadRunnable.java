package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

/**
 * Shows the loading dialog and starts the wait thread that loads the dictionaries in the
 * background.
 */
class ElencoDizionariLoadRunnable implements Runnable {

    final ElencoDizionariActivity activity;

    private final Activity hostActivity;

    ElencoDizionariLoadRunnable(final ElencoDizionariActivity activity, final Activity hostActivity) {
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
        final ElencoDizionariWaitThread waitThread = new ElencoDizionariWaitThread(this,
                hostActivity);
        waitThread.start();

    }
}
