/*
 * Closes the Main activity when a button of its dialog is clicked; the dialog is not touched here.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class MainFinishClickListener implements DialogInterface.OnClickListener {
    final Main activity;
    MainFinishClickListener(Main main) {
        this.activity = main;
    }
    public void onClick(final DialogInterface dialog, int id) {
        activity.finish();
    }
}
