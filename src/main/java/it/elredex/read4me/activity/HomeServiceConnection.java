/*
 * Tracks the owner's binding to a service. On connect it wraps the binder in a Messenger and marks
 * the service bound; on disconnect it clears both, so serviceBound and serviceMessenger stay in
 * step.
 */
package it.elredex.read4me.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class HomeServiceConnection implements ServiceConnection {

	final HomeActivity owner;
	
	HomeServiceConnection(HomeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		owner.serviceMessenger = new Messenger(service);
		owner.serviceBound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		owner.serviceMessenger = null;
		owner.serviceBound = false;
	}

}
