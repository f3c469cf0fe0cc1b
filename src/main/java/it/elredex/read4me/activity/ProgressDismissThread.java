package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

class ProgressDismissThread extends Thread {
    final ShowProgressRunnable showProgress;
    private final boolean restore;
    private final Activity activity;

    ProgressDismissThread(ShowProgressRunnable showProgress, boolean restore, Activity activity)
    {
        super();
        this.showProgress = showProgress;
        this.restore = restore;
        this.activity = activity;
    }

    /**
     * Starts the restore worker and polls every 100 ms until it clears loading. Then it
     * dismisses the progress dialog and, after a restore, shows the done dialog on the UI thread.
     */
    public void run()
    {
        new RestoreDbThread(this,restore,activity).start();
        while(showProgress.homeActivity.loading)
        {
            try {
                sleep(100);
            } catch (InterruptedException ex) {
                Log.e("HomeActivity", "si e' verificato l'errore " + ex.getMessage());

            }
        }
        showProgress.homeActivity.progressDialog.dismiss();
        if(restore)
            showProgress.homeActivity.runOnUiThread(new RestoreDoneDialogRunnable(this,activity));
    }
}
