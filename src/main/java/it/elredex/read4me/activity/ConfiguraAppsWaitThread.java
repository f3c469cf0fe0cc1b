package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Starts the load thread and polls loading every 100 ms until it turns false. Then it dismisses
 * the dialog and posts view setup to the handler.
 */
class ConfiguraAppsWaitThread extends Thread {

    final ConfiguraAppsLoadRunnable loader;

    private final Activity activity;

    ConfiguraAppsWaitThread(final ConfiguraAppsLoadRunnable loader, final Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {


        new ConfiguraAppsLoadThread(this).start();

        while (loader.configActivity.loading) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                Log.e("ConfiguraAppsDaLeggereActivity",
                        "si e' verificato l'errore " + e.getMessage());
            }
        }
        // Reached only after the load thread has cleared loading; view setup is posted so that
        // it runs on the UI thread.
        loader.configActivity.progressDialog.dismiss();

        // lancio un thread per l'esecuzione del codice che può essere eseguito solo nello
        // UI thread
        loader.configActivity.handler.post(new ConfiguraAppsInitViewsRunnable(this, activity));

    }
}
