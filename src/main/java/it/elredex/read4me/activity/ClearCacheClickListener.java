/*
 * Confirm handler for clearing the cache. It deletes stored events through EventBo, closes the
 * dialog, then reloads the home screen.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

import it.elredex.read4me.bo.EventBo;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    ClearCacheClickListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        EventBo eventBo = new EventBo(homeActivity.getApplicationContext());
        eventBo.clearEvents();

        //Update the activity to reflect that the cache has been cleared
        dialog.cancel();
        // Dialog clicks arrive on the UI thread, so runOnUiThread runs ResumeRunnable at once,
        // after the cancel above.
        homeActivity.runOnUiThread(new ResumeRunnable(this));
    }
}
