/*
 * Responds to the save button by asking for confirmation in a dialog. Its positive button hands
 * off to ConfirmSaveListener, which writes the edits, and its negative button to
 * CancelSaveListener, which just closes the dialog.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.AlertDialog;
import android.view.View;

import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;

class SaveClickListener implements View.OnClickListener {

    final PreferenzeTabActivity activity;

    SaveClickListener(PreferenzeTabActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {


        String title = LabelUtility.resolveLabel("label_title_conferma_salvataggio_impostazioni", view.getContext());

        String message = LabelUtility.resolveLabel("label_conferma_salvataggio_impostazioni", view.getContext());

        // The builder and the title and message use the clicked view's context, while the button
        // labels resolve against the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so the
        // user must pick one of the two buttons.
        builder.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(LabelUtility.resolveLabel("label_positive_button", activity.getApplicationContext()), new ConfirmSaveListener(this)).
                setNegativeButton(LabelUtility.resolveLabel("label_negative_button", activity.getApplicationContext()), new CancelSaveListener(this));

        AlertDialog dialog = builder.create();

        dialog.show();

        DialogUtil.styleDialog(dialog);

    }
}
