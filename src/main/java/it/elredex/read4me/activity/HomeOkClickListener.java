/*
 * Dialog button that leaves the app by calling HomeActivity.exitApp, whichever button id arrives.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;

class HomeOkClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    HomeOkClickListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        homeActivity.exitApp();
    }
}
