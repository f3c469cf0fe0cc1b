/*
 * Shows HomeActivity's voice recognition dialog. On the first run it builds the dialog with no
 * title bar, the recognition layout and a key listener, and stores the text view in
 * owner.recognizedText.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import it.elredex.read4me.ViewIds;
import it.elredex.read4me.LayoutIds;

class UiUpdateRunnable implements Runnable {

	final HomeActivity owner;
	private final Activity activity;

	UiUpdateRunnable(HomeActivity owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The dialog is cached on owner, so later runs skip this block and only show it again.
		if (owner.dialog == null) {
			owner.dialog = new Dialog(activity);
			owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			owner.dialog.setContentView(LayoutIds.riconoscimento_vocale_dialog);
			owner.recognizedText = owner.dialog.findViewById(ViewIds.testo_riconoscimento_vocale);
			DialogInterface.OnKeyListener keyListener = new VoiceDialogKeyListener(this);
			owner.dialog.setOnKeyListener(keyListener);
		}
		// A dialog shown over a finishing activity has no valid window, so it is not shown then.
		if (!activity.isFinishing()) {
			owner.dialog.show();
		}
	}

}
