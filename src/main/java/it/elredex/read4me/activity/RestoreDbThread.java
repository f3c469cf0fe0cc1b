package it.elredex.read4me.activity;

import android.app.Activity;

import it.elredex.read4me.licensing.DatabaseUtil;
import it.elredex.read4me.licensing.SpeechFallback;

class RestoreDbThread extends Thread {
    final ProgressDismissThread dismissThread;
    private final boolean restore;
    private final Activity activity;

    RestoreDbThread(ProgressDismissThread dismissThread, boolean restore, Activity activity)
    {
        super();
        this.dismissThread = dismissThread;
        this.restore = restore;
        this.activity = activity;
    }

    /**
     * After restoring the backup, the saved position is reset to -1. loading is cleared in
     * both cases so the waiting thread can end.
     */
    public void run()
    {
        if(this.restore)
        {
            DatabaseUtil.restoreBackup(dismissThread.showProgress.homeActivity.getApplicationContext());
            SpeechFallback.putInteger(this.activity, "ultima_posizione_visualizzata", Integer.valueOf(-1));
        }
        dismissThread.showProgress.homeActivity.loading=false;
    }
}
