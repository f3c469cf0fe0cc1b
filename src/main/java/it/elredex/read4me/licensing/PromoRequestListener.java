/*
 * Button listener that shows the promo licence request dialog; the stored context is cast to
 * Activity, so any other context throws ClassCastException on click.
 */
package it.elredex.read4me.licensing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class PromoRequestListener implements DialogInterface.OnClickListener {
	private final Context context;
	PromoRequestListener(Context context){ this.context = context; }
	
	public void onClick(DialogInterface dialog, int id) {
		LicenseUtil.showPromoLicenseRequest((Activity)this.context);
	}
}
