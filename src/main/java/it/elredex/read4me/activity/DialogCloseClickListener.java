/*
 * Close button of the reading dialog. It silences text-to-speech, then asks HomeActivity to close
 * the dialog.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import it.elredex.sound.SoundUtilityBase;

class DialogCloseClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Dialog dialog;
    private final Activity activity;

    DialogCloseClickListener(HomeActivity homeActivity, Dialog dialog, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        try {
            // Speech is stopped before the dialog check, so it stops even when the dialog is
            // already gone.
            SoundUtilityBase.stopTts();
            // Closing passes true, while the countdown path passes false. Any exception is logged
            // and the click ends quietly.
            if (this.dialog != null && this.dialog.isShowing())
                homeActivity.closeOpenDialog(activity, true);
        } catch (Exception ex) {
            Log.d("HomeActivity", "durante la chiusura della dialog si è verificato l'errore:" + ex.getMessage());
        }
    }
}
