/*
 * Dialog button handler that closes the dialog and then opens the system notification-listener
 * settings screen through the owner activity, whichever button was pressed.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class NotificationSettingsAltClickListener implements DialogInterface.OnClickListener {

	final HomeActivity owner;
	
	NotificationSettingsAltClickListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
		owner.startActivity(intent);
	}
	
}
