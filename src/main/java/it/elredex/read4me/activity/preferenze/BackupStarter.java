/*
 * Starts a database backup from the preferences screen through the activity's handler. It sets
 * backupInProgress, shows a progress dialog with a resolved title and an empty message, and hands
 * off to a BackupWaiter thread that later reports the result.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

class BackupStarter implements Runnable {

    final PreferenzeActivity activity;
    private final Activity context;

    BackupStarter(PreferenzeActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // This is set before the waiter starts, because the waiter posts the result as soon as it
        // finds this flag false.
        activity.backupInProgress = true;
        activity.progressDialog = ProgressDialog.show(activity, LabelUtility.resolveLabel("label_caricamento", activity.getApplicationContext()),
                "");
        BackupWaiter waiter = new BackupWaiter(this,context);
        waiter.start();
    }

}
