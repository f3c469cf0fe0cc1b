/*
 * Thread that starts a BackupWorker and then polls the activity's backupInProgress flag until the
 * worker clears it. It then posts a BackupDoneNotifier to the activity's handler, so the result
 * dialog is built on that handler's thread.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Activity;
import android.util.Log;

class BackupWaiter extends Thread {

    final BackupStarter starter;
    private final Activity activity;

    BackupWaiter(BackupStarter starter, Activity context) {
        super();
        this.starter = starter;
        this.activity = context;
    }

    @Override
    public void run() {
        BackupWorker worker = new BackupWorker(this);
        worker.start();

        // The flag is checked every 100 ms. An interrupt is only logged and the loop keeps
        // waiting, so only the flag can end it.
        while (starter.activity.backupInProgress) {
            try {
                sleep(100);
            } catch (InterruptedException e) {
                Log.e("PreferenzeActivity", "si e' verificato l'errore " + e.getMessage());
            }
        }
        // With no handler nothing is posted, and the progress dialog stays open.
        if (starter.activity.handler != null) {
            starter.activity.handler.post(new BackupDoneNotifier(this,this.activity));
        }

    }

}
