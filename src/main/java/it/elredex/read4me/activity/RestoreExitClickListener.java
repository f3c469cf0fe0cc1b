/*
 * Ok handler after a database restore. It finishes HomeActivity and then calls System.exit(0),
 * ending the whole process so the app starts as a new process next time.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class RestoreExitClickListener implements DialogInterface.OnClickListener {
    final RestoreDoneDialogRunnable dialogRunnable;

    RestoreExitClickListener(RestoreDoneDialogRunnable dialogRunnable)
    {
        this.dialogRunnable = dialogRunnable;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialogRunnable.dismissThread.showProgress.homeActivity.finish();
        System.exit(0);
    }
}
