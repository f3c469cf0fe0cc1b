/*
 * Obtains the platform headset profile proxy and reports the devices connected through it. The
 * constructor looks up BluetoothAdapter.getProfileProxy by reflection and registers this object as
 * the listener. The proxy arrives later through onServiceConnected and is cleared in
 * onServiceDisconnected. Until the connect callback has fired, or after the service disconnects,
 * getConnectedDevices returns an empty list.
 */
package it.elredex.read4me.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothHandsetProfile implements BluetoothProfile.ServiceListener {

    private static final UUID handsetServiceUuid = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    private BluetoothProfile bluetoothHeadsetService;
    
    @SuppressWarnings("unchecked")
	public BluetoothHandsetProfile(Context context) {
		// A missing method, a missing adapter or a failing invoke is only logged, and the proxy
		// stays null.
		try {
			// getProfileProxy is looked up by reflection
			Class adapterClass = Class.forName("android.bluetooth.BluetoothAdapter");
			Method m = adapterClass.getMethod("getProfileProxy", Context.class, BluetoothProfile.ServiceListener.class, int.class);
			Object[] args = new Object[3];
			args[0] = context;
			args[1] = this;
			// The HEADSET constant selects which profile proxy is later handed to
			// onServiceConnected.
			args[2] = BluetoothProfile.HEADSET;
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// With no Bluetooth adapter, adapter is null and the call throws, which ends in the catch.
			Boolean retvalBoolean = (Boolean) m.invoke(adapter, args);
			Log.d("BTHandsetProfileListener", "retval=" +retvalBoolean);
		} catch (Exception e) {
			Log.e("BTHandsetProfileListener", "si e' verificato l'errore " +e.getMessage());
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public List getConnectedDevices() {
		List result = new ArrayList();
		// The proxy is null before the asynchronous connect callback and after disconnect; callers
		// then get a new empty list rather than null.
		if(bluetoothHeadsetService != null) {
			result = bluetoothHeadsetService.getConnectedDevices();
		}
		return result;
	}

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        this.bluetoothHeadsetService = proxy;
    }

    @Override
    public void onServiceDisconnected(int profile) {
        bluetoothHeadsetService = null;
    }	

}
