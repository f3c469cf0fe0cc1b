/*
 * Dialog button handler that only cancels the dialog it belongs to; the stored home screen is
 * never used.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class HomeDialogCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    HomeDialogCancelListener(HomeActivity home) {
        this.activity = home;
    }
    public void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
