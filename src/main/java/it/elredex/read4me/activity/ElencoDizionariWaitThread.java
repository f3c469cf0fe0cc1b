package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

/**
 * Starts the dictionary load and polls loading every 100 ms until it is cleared. Then it
 * dismisses the dialog and posts the adapter setup.
 */
class ElencoDizionariWaitThread extends Thread {

    final ElencoDizionariLoadRunnable loader;

    private final Activity activity;

    ElencoDizionariWaitThread(final ElencoDizionariLoadRunnable loader, final Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {

        final ElencoDizionariLoadThread loadThread = new ElencoDizionariLoadThread(this);
        loadThread.start();

        while (loader.activity.loading) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                Log.e("ElencoDizionariActivity", "si e' verificato l'errore "
                        + e.getMessage());
            }
        }
        // The adapter setup is posted to the handler so that it runs on the UI thread.
        loader.activity.progressDialog.dismiss();

        // lancio un thread per l'esecuzione del codice che puo' essere eseguito solo nello UI
        // thread
        loader.activity.handler.post(new ElencoDizionariAdapterRunnable(this, activity));

    }
}
