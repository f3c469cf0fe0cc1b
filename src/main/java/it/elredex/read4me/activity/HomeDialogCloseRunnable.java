/*
 * Decides what follows a dialog closing on the home screen, using the dialogRunning value captured
 * at construction. With repeat selected it plays again; otherwise it only logs, and with
 * dialogRunning true it does nothing.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;

import it.elredex.read4me.licensing.SoundUtility;

class HomeDialogCloseRunnable implements Runnable
{
    final HomeActivity activity;
    private final boolean dialogRunning;
    private final Activity context;

    HomeDialogCloseRunnable(HomeActivity home, boolean dialogRunning, Activity context) {
        this.activity = home;
        this.dialogRunning = dialogRunning;
        this.context = context;
    }
    @Override
    public void run()
    {
        if (!dialogRunning && activity.repeatButton != null && activity.repeatButton.isSelected()) {
            // Plays only while the last read row is before the final row, so at the final row
            // nothing happens.
            if (activity.lastReadPosition < activity.listView.getCount()-1) {
                activity.play(context);
            }
        }
        else if (!dialogRunning) {
            if (!SoundUtility.isCommandWaiting()) {
                Log.d("HomeActivity", "chiudiDialogOpen: chiamo gestisciComandiVocali");
            }
        }
    }

}
