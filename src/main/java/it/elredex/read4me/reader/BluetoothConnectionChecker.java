/*
 * Reports whether any Bluetooth device is connected by asking the handset-profile wrapper for its
 * connected-device list, logging each device's name, address and audio/telephony services.
 */
package it.elredex.read4me.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import it.elredex.read4me.bluetooth.BluetoothHandsetProfile;

import java.util.List;

public class BluetoothConnectionChecker {

	// BLUETOOTH
	private BluetoothAdapter adapter;
	private BluetoothHandsetProfile profileManager;
	public String statusMessage=null;

	public BluetoothConnectionChecker(Context context) {

		this.adapter = BluetoothAdapter.getDefaultAdapter();

		// the profile manager is only available above API level 10
		if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {

			// Created only when the SDK level is above GINGERBREAD_MR1; on older levels
			// profileManager stays null.
			profileManager = new BluetoothHandsetProfile(context);

		}
	}

	/**
	 * Returns true when the list holds at least one device; the audio and telephony flags are only
	 * logged and do not affect the result.
	 */
	public boolean isAnyDeviceConnected() {

		List<BluetoothDevice> devices = profileManager.getConnectedDevices();

		for (BluetoothDevice dev : devices) {

			Log.d("GestoreProfiliBT", "isDeviceCollegato: "+dev.getName() + " address "+dev.getAddress());

			boolean audio=dev.getBluetoothClass().hasService(BluetoothClass.Service.AUDIO);
			boolean phone=dev.getBluetoothClass().hasService(BluetoothClass.Service.TELEPHONY);

			Log.d("GestoreProfiliBT", ": telefono="+phone+" audio="+audio);

		}

		int size = devices.size();

		Log.d("GestoreProfiliBT", "isDeviceCollegato: size="+size);

		return size > 0;
	}

}
