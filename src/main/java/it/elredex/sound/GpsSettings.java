package it.elredex.sound;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

public class GpsSettings {

	/**
	 * Switches the GPS location provider on or off through the system settings. The platform
	 * lets only a holder of WRITE_SECURE_SETTINGS change it, and recent versions ignore the call;
	 * a refusal is only logged.
	 */
	public static void setEnabled(boolean enabled, Context context) {
		try {
			Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER, enabled);
		} catch (Exception e) {
			Log.e("GpsSettings", "setEnabled(" + enabled + "): " + e.getMessage());
		}
	}
}
