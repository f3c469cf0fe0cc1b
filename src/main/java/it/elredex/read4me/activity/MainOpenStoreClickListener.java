/*
 * Opens a view intent for the app's own package from a dialog button, then finishes Main.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MainOpenStoreClickListener implements DialogInterface.OnClickListener {
    private final String packagePrefix;
    final Main activity;
    MainOpenStoreClickListener(Main main, String packagePrefix) {
        this.activity = main;
        this.packagePrefix = packagePrefix;
    }
    public void onClick(final DialogInterface dialog, int id) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(packagePrefix+activity.getPackageName()));
        activity.startActivity(goToMarket);
        activity.finish();
    }
}
