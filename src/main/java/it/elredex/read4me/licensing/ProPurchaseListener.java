/*
 * Buy-button listener that sends the user to the pro store page through openProPage, passing
 * productKey on as the action label reported to analytics; context must be an Activity.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.DialogInterface;

class ProPurchaseListener implements DialogInterface.OnClickListener{
	private final String productKey;
	private final Context context;
	
	ProPurchaseListener(Context context, String productKey){
		this.context = context;
		this.productKey = productKey;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		
		LicenseUtil.openProPage(context, productKey);
	}
}
