/*
 * Dialog button handler that closes its dialog by cancelling it and does nothing else, whichever
 * button id arrives.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    CancelDialogClickListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
