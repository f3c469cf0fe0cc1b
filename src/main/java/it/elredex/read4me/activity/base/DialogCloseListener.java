/*
 * OK-button handler that closes the popup immediately, which also stops TTS, and only logs a
 * failure.
 */
package it.elredex.read4me.activity.base;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final Read4MeEventHandler handler;
    private final Dialog dialog;

    DialogCloseListener(Read4MeEventHandler handler, Dialog dialog) {
        super();
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Chiudo la dialog
            if (dialog != null && dialog.isShowing())
                handler.closeDialog(true);
        } catch (Exception e) {
            Log.d("Read4MeEventHandler",
                    "durante la chiusura della dialog si è verificato l'errore:"
                            + e.getMessage());
        }
    }
}
