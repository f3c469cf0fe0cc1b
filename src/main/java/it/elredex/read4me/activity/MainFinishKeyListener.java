/*
 * Finishes Main on any key event the dialog receives, both press and release, and returns true so
 * the dialog takes no default key action.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainFinishKeyListener implements DialogInterface.OnKeyListener {
    final Main activity;
    MainFinishKeyListener(Main main) {
        this.activity = main;
    }
    @Override
    public boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent event) {
        activity.finish();
        return true;
    }
}
