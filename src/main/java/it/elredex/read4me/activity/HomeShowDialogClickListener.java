/*
 * Starts playback on the home screen on click, passing the activity given at construction rather
 * than the clicked view.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.view.View;

class HomeShowDialogClickListener implements View.OnClickListener
{
    final HomeActivity activity;
    private final Activity context;

    HomeShowDialogClickListener(HomeActivity home, Activity context) {
        this.activity = home;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        activity.play(context);
    }
}
