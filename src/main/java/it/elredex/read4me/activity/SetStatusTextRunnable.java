/*
 * Posted task that writes a fixed text into the owner's recognizedText view; any failure, such as
 * a null view, is logged instead of thrown.
 */
package it.elredex.read4me.activity;

import android.util.Log;

class SetStatusTextRunnable implements Runnable {

	final HomeActivity owner;
	private final String text;

	SetStatusTextRunnable(HomeActivity owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			owner.recognizedText.setText(text);
		} catch (Exception e) {
			Log.e("HomeActivity", "comunicaCosaStaiFacendo: si è verificato l'errore " + e.getMessage());
		}
	}

}
