/*
 * Cancel handler for the setting edit dialog. It only closes the dialog, so the row label, the
 * tab's value map and the stored setting keep their old values and the typed text is dropped.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class EditCancelListener implements View.OnClickListener {
    final ImpostazioneEditListener editListener;
    private final Dialog dialog;

    EditCancelListener(ImpostazioneEditListener editListener,Dialog dialog) {
        this.editListener = editListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("PreferenzeTabActivity", "cancel pressed");
        dialog.dismiss();
        dialog.cancel();
    }
}
