/*
 * Binding callbacks that hand the event handler a Messenger to the service. Connecting stores it
 * and sets connected; disconnecting clears both, so start and stop messages reach the service only
 * while bound.
 */
package it.elredex.read4me.activity.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class MessengerConnection implements ServiceConnection {
    final Read4MeEventHandler handler;

    MessengerConnection(Read4MeEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        handler.serviceMessenger = new Messenger(service);
        handler.connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        handler.serviceMessenger = null;
        handler.connected = false;
    }
}
