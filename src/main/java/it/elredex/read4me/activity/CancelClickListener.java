/*
 * Dialog button handler that only cancels the dialog it was clicked in, with no other action or
 * state change.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    CancelClickListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
