/*
 * Starts the loading phase. It sets loading, shows a progress dialog titled with
 * label_caricamento, and starts ProgressDismissThread to do the work and then dismiss the dialog.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

class ShowProgressRunnable implements Runnable {
    final HomeActivity homeActivity;
    private final boolean restore;
    private final Activity activity;

    ShowProgressRunnable(HomeActivity homeActivity, boolean restore, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.restore = restore;
        this.activity = activity;
    }

    public void run()
    {
        // loading must be true before the thread starts, because that thread stops waiting as soon
        // as it reads false.
        homeActivity.loading=true;
        homeActivity.progressDialog = ProgressDialog.show(homeActivity, LabelUtility.resolveLabel("label_caricamento", homeActivity.getApplicationContext()), "");
        new ProgressDismissThread(this,restore,activity).start();
    }
}
