/*
 * Touch handler that sets the owner's forwardPending flag once the owner's list view exists. It
 * returns false, so the touch still reaches the view's normal handling.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {

	final HomeActivity owner;
	
	HomeTouchListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(owner.listView!=null){
			try {
				if (!owner.forwardPending){
					owner.forwardPending = true;
				}
			} catch (Exception e) {
				Log.e("HomeActivity", "si \u00e8 verificato l'errore "+e.getMessage());
			}
		}
		return false;
	}

}
