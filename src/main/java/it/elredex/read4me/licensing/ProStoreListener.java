/*
 * Button listener that opens the pro store page with an empty action label for analytics; context
 * must be an Activity.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.DialogInterface;

class ProStoreListener implements DialogInterface.OnClickListener{

	private final Context context;
	ProStoreListener(Context context){ this.context = context; }
	
	public void onClick(DialogInterface dialog, int id) {
		LicenseUtil.openProPage(context, "");
	}
}
