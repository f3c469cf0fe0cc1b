/*
 * Button listener that only dismisses the dialog it is attached to.
 */
package it.elredex.read4me.licensing;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
