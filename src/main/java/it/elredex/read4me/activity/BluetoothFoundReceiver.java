/*
 * Logs each Bluetooth discovery broadcast: for ACTION_FOUND intents it reads the device name and
 * signal strength from the intent extras and writes them to the debug log.
 */
package it.elredex.read4me.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BluetoothFoundReceiver extends BroadcastReceiver {

	final HomeActivity owner;
	
	BluetoothFoundReceiver(HomeActivity owner) {
		this.owner = owner;
	}

	/* View the information of Devices found    */

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored. When the RSSI extra is missing, the logged value is
		// Short.MIN_VALUE (-32768). A missing name is logged as "null".
		if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())){
		// Get extra supplied in the Intent
		   short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
		   String strName = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);

	       Log.d("HomeActivity", "name="+strName + " => " + rssi +"dBm\n");
		}
		}
	}
