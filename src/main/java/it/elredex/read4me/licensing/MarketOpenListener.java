/*
 * Button listener that opens the store details page of the package named in the intent; a missing
 * store app or any other failure is only logged.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class MarketOpenListener implements DialogInterface.OnClickListener{
	private final Context context;
	MarketOpenListener(Context context){this.context = context; }
	
	public void onClick(DialogInterface dialog, int id) {
		try{
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			// Unlike openProPage, no web page fallback is tried here.
			marketIntent.setData(Uri.parse("market://details?id=" + "it.elredex.read4me"));
        
			context.startActivity(marketIntent);
		}
		catch (Exception e) {
			Log.e("LicenzaUtil",  "si è verificato l'errore " + e.getMessage());
		}
    	}
}
