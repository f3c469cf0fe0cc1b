/*
 * Background thread that asks DatabaseUtil for the backup path, stores it on the activity, then
 * clears backupInProgress, which ends the BackupWaiter's polling loop.
 */
package it.elredex.read4me.activity.preferenze;

import it.elredex.read4me.licensing.DatabaseUtil;

class BackupWorker extends Thread {

    final BackupWaiter waiter;

    BackupWorker(BackupWaiter waiter) {
        super();
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.starter.activity.backupPath = DatabaseUtil.getBackupPath(waiter.starter.activity.getApplicationContext());
        // The path is stored first so that the waiter, released by this flag, finds it already
        // set.
        waiter.starter.activity.backupInProgress = false;
    }

}
