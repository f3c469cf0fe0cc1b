package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Starts the rule load and polls loading every 100 ms until it is cleared. Then it dismisses
 * the dialog and posts the adapter setup.
 */
class ElencoRegoleWaitThread extends Thread {

    final ElencoRegoleLoadRunnable loader;

    private final Activity activity;

    ElencoRegoleWaitThread(final ElencoRegoleLoadRunnable loader, final Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {

        final ElencoRegoleLoadThread loadThread = new ElencoRegoleLoadThread(this);
        loadThread.start();

        while (loader.activity.loading) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                Log.e("ElencoRegoleActivity", "si e' verificato l'errore "
                        + e.getMessage());
            }
        }
        // The adapter setup is posted to the handler so that it runs on the UI thread.
        loader.activity.progressDialog.dismiss();

        // lancio un thread per l'esecuzione del codice che si puo' eseguire solo nello UI
        // thread
        loader.activity.handler.post(new ElencoRegoleAdapterRunnable(this, activity));

    }
}
