/*
 * Logs each Bluetooth device that discovery reports, with its signal strength, and ignores
 * broadcasts with any other action.
 */
package it.elredex.read4me.activity.base;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BluetoothDeviceReceiver extends BroadcastReceiver {
    final Read4MeActivityBase activity;

    BluetoothDeviceReceiver(Read4MeActivityBase activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Discovery has found a device: log its name and signal strength.
            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,
                    Short.MIN_VALUE);
            String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);

            // Without an RSSI extra, the Short.MIN_VALUE default is logged, e.g. "name=null =>
            // -32768dBm"; a missing name prints as null.
            String message = "name=" + name + " => " + rssi + "dBm\n";
            Log.d("Read4MeActivityBase",message);
        }
    }
}
