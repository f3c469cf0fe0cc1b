/*
 * Ends the whole app from the dialog's close button: it dismisses the dialog, stops the service,
 * finishes Main, then System.exit(0) ends the process.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class MainLicenseExitClickListener implements DialogInterface.OnClickListener {
    final MainLicenseCallback handler;
    MainLicenseExitClickListener(MainLicenseCallback handler) {
        this.handler = handler;
    }
    public void onClick(final DialogInterface dialog, int id) {
        dialog.dismiss();
        Read4MeActivity.stopService(handler.activity.getApplicationContext());
        handler.activity.finish();
        System.exit(0);
    }
}
