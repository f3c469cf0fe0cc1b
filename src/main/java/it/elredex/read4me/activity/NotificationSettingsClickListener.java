/*
 * Dialog button handler: for any button it cancels the dialog first, then launches the
 * notification-listener settings screen from the owner activity.
 */
package it.elredex.read4me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class NotificationSettingsClickListener implements DialogInterface.OnClickListener {

	final HomeActivity owner;
	
	NotificationSettingsClickListener(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
		owner.startActivity(intent);
	}

}
