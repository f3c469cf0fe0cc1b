package it.elredex.read4me.activity.preferenze;

import android.app.Activity;
import android.app.AlertDialog;

import java.text.MessageFormat;

import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;

/**
 * Closes the progress dialog and shows the backup path, or that the backup failed, in a dialog
 * that only its Ok button can close.
 */
class BackupDoneNotifier implements Runnable {

    final BackupWaiter waiter;
    private final Activity activity;

    BackupDoneNotifier(BackupWaiter waiter, Activity context) {
        this.waiter = waiter;
        activity = context;
    }

    @Override
    public void run() {
        waiter.starter.activity.dismissLoadingDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The label is a MessageFormat pattern, and the backup path is its first argument. A
        // null path means the backup was not written.
        String backupPath = waiter.starter.activity.backupPath;
        builder.setMessage(backupPath == null ? LabelUtility.resolveLabel("label_backup_db_non_eseguito", activity)
                : MessageFormat.format(LabelUtility.resolveLabel("label_backup_db_eseguito", activity),backupPath))
                .setCancelable(false)

                .setNegativeButton("Ok", new DismissListener(this));
        final AlertDialog alertNotification = builder.create();
        alertNotification.show();
        DialogUtil.styleDialog(alertNotification);

    }


}
