/*
 * Handles the Ok button of the backup result dialog by cancelling the dialog passed to onClick,
 * whatever button id arrives.
 */
package it.elredex.read4me.activity.preferenze;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final BackupDoneNotifier done;

    DismissListener(BackupDoneNotifier done) {
        this.done = done;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
