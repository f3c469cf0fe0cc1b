/*
 * Key handler for the voice recognition dialog. Back stops any speech in progress, and returning
 * true for every key consumes it, so the dialog itself reacts to neither Back nor other keys.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import it.elredex.read4me.licensing.SoundUtility;

class VoiceDialogKeyListener implements DialogInterface.OnKeyListener {

	VoiceDialogKeyListener(UiUpdateRunnable owner) {
		this.owner = owner;
	}

	final UiUpdateRunnable owner;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("HomeActivity","dialogRiconoscimentoVocale: setOnKeyListener KEYCODE_BACK");
			if (SoundUtility.isPlayingTTS())
				SoundUtility.stopTts();
		}
		return true;
	}

}
