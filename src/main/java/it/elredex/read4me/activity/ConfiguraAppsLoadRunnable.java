package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

/**
 * Starts loading: sets loading to true, shows a progress dialog, then hands off to a wait
 * thread.
 */
class ConfiguraAppsLoadRunnable implements Runnable {

    final ConfiguraAppsDaLeggereActivity configActivity;

    private final Activity activity;

    ConfiguraAppsLoadRunnable(final ConfiguraAppsDaLeggereActivity configActivity, final Activity activity) {
        this.configActivity = configActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Must be set before the wait thread starts, otherwise its polling loop would end at once
        // and dismiss the dialog before any data is loaded.
        configActivity.loading = true;

        // visualizzo il dialog di caricamento
        configActivity.progressDialog = ProgressDialog.show(activity,
                LabelUtility.resolveLabel("label_caricamento", configActivity.getApplicationContext()), "");

        // creo un nuovo thread che verifichi se la variabile booleana è stata settata a false
        // in tal caso faccio il dismiss del dialog
        final ConfiguraAppsWaitThread configuraAppsWaitThread = new ConfiguraAppsWaitThread(this, activity);
        configuraAppsWaitThread.start();

    }
}
