package it.elredex.read4me.strings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public abstract class StringSource {
	/**
	 * A private constructor means only classes nested inside StringSource can extend it.
	 */
	private StringSource() {
	}
	
	/**
	 * Provides String for given id. 
	 * @param id
	 * @return the string for given id
	 */
	public abstract String getString(int id);
	
	public abstract void dispatch(Object data);
	
	/**
	 * Fills a settings spinner with the names of the paired Bluetooth devices. A position gives
	 * back the device name that is stored, and a stored name selects its row again.
	 */
	public static class BluetoothDevices extends StringSource {

		private final Spinner spinner;

		private final List<String> names = new ArrayList<String>();

		public BluetoothDevices(Context context, Spinner spinner) {
			this.spinner = spinner;
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null) {
				for (BluetoothDevice device : adapter.getBondedDevices()) {
					names.add(device.getName());
				}
			}
			spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names));
		}

		@Override
		public String getString(int id) {
			return names.get(id);
		}

		@Override
		public void dispatch(Object data) {
			// A stored name that is no longer paired leaves the first device selected.
			int position = names.indexOf(data);
			if (position >= 0) {
				spinner.setSelection(position);
			}
		}
	}

}
