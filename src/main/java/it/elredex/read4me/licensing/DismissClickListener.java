/*
 * Button listener with no action of its own; the AlertDialog closes itself after the click.
 */
package it.elredex.read4me.licensing;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	
	DismissClickListener(){
		
	}
	
	public void onClick(DialogInterface dialog, int id) {
	}
}
