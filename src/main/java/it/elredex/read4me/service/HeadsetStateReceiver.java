/*
 * Tracks headset broadcasts for the service. A wired plug event marks wired output and clears
 * Bluetooth, a Bluetooth headset state change does the reverse, and a profile connection change
 * only refreshes. Each of these ends in updateNotification, which recomputes the output flags from
 * settings and audio routes.
 */
package it.elredex.read4me.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetStateReceiver extends BroadcastReceiver {

    final Read4MeService service;

    public HeadsetStateReceiver(Read4MeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Read4MeService.headsetActions[0])) {
            service.wiredHeadsetOutput = true;
            service.bluetoothOutput = false;
            service.updateNotification();
        }

        if (intent.getAction().equals(Read4MeService.headsetActions[1])) {
            service.bluetoothOutput = true;
            service.wiredHeadsetOutput = false;
            service.updateNotification();
        }

        if (intent.getAction().equals(Read4MeService.headsetActions[2])) {
            service.updateNotification();
        }
    }
}
