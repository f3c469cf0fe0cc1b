/*
 * Shown on the UI thread after a restore finishes. The dialog cannot be dismissed with back or
 * outside touches, and its only Ok button ends the app through RestoreExitClickListener.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.AlertDialog;

import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;

class RestoreDoneDialogRunnable implements Runnable {
    final ProgressDismissThread dismissThread;
    private final Activity activity;

    RestoreDoneDialogRunnable(ProgressDismissThread dismissThread, Activity activity)
    {
        this.dismissThread = dismissThread;
        this.activity = activity;
    }

    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(LabelUtility.resolveLabel("label_restore_db_eseguito", this.activity))
                .setCancelable(false)
                .setNegativeButton("Ok", new RestoreExitClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        // Styling comes after show(), once the AlertDialog has built its views.
        DialogUtil.styleDialog(alert);
    }
}
