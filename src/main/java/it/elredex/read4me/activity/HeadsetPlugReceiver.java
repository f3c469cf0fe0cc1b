/*
 * Passes broadcasts on to the home screen: when an incoming action matches one of HomeActivity's
 * headset actions, the receiver asks that activity to refresh its menu items.
 */
package it.elredex.read4me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each of the first three headsetActions refreshes the menu. Any other action is ignored.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    /**
     * The receiver keeps this one activity for its whole life, and every refresh goes to it.
     */
    final HomeActivity activity;
    public HeadsetPlugReceiver(HomeActivity home){
        this.activity = home;
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(HomeActivity.headsetActions[0])) {
            activity.updateMenuItems();
        }
        if (intent.getAction().equals(HomeActivity.headsetActions[1])) {
            activity.updateMenuItems();
        }
        if (intent.getAction().equals(HomeActivity.headsetActions[2])) {
            activity.updateMenuItems();
        }
    }
}
