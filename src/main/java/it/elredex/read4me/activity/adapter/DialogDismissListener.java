/*
 * Click handler for the event dialog's OK button that dismisses the dialog it was built with; a
 * null or already closed dialog is left alone, and any exception is only logged.
 */
package it.elredex.read4me.activity.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
	
	final EventAdapter adapter;
	private final Dialog dialog;
	
	DialogDismissListener(EventAdapter adapter, Dialog d) {
		this.adapter = adapter;
		this.dialog = d; 
	}
	
	@Override
	public void onClick(View v) {
		// close dialog
		try { 
		
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
				
			}
		} catch (Exception e) {
			Log.d("EventiApplicativiAdpter",
			        "durante la chiusura della dialog si \u00e8 verificato l'errore:" + e.getMessage());
		}
	}

}
