/*
 * Positive-button listener of the promo request dialog: emails support a request whose text
 * carries this device's hash, then cancels the dialog.
 */
package it.elredex.read4me.licensing;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.MessageFormat;

class SupportEmailListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	SupportEmailListener(Activity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int id) {
   		try {
   			String appAndVersion = LabelUtility.resolveLabel("label_descrizione_richiesta_licenza_promo", activity);
   			String deviceHash = LicenseUtil.computeDeviceHash(activity.getApplicationContext());
   			// The label is a MessageFormat pattern with {0} replaced by the hash, so "Device {0}"
   			// gives "Device " plus 32 hex digits; single quotes in the label act as quoting and
   			// are dropped.
   			String mailText = MessageFormat.format(appAndVersion, deviceHash);
   			String xml = "";
   			xml += mailText;
   		
   			String object = LabelUtility.resolveLabel("label_oggetto_richiesta_licenza_promo", activity);
   			LicenseUtil.sendEmail("support@example.com", object, xml, null, activity);
		} catch (Exception e) {
			// Any failure is shown to the user as a toast with the exception text.
			Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
		}
   		
   		// Reached whether or not the email step failed.
   		dialog.cancel();
	}
}
