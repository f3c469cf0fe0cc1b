/*
 * Click handler that forwards every click on its view to the owner's moveForward step.
 */
package it.elredex.read4me.activity;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

	HomeClickListener(HomeActivity homeActivity) {
		owner = homeActivity;
	}

	final HomeActivity owner;

	@Override
	public void onClick(View v) {
		owner.moveForward();
	}


}
