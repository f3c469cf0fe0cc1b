/*
 * A Runnable that sets the given ProgressDialog's progress to 1 when it runs on the UI thread.
 */
package it.elredex.sound;

import android.app.ProgressDialog;

class ProgressUpdater implements Runnable{
	private final ProgressDialog progressDialog;
	ProgressUpdater(ProgressDialog pd){
		progressDialog=pd;
		
	}
	@Override
	public void run() {
		progressDialog.setProgress(1);
		
	}

}
