/*
 * Button listener with no action of its own; the AlertDialog dismisses itself after any button
 * click.
 */
package it.elredex.read4me.licensing;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	CancelClickListener(){}

	public void onClick(DialogInterface dialog, int id) {
   	}
}
