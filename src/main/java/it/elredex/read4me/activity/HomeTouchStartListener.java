/*
 * Raises the home screen's backPending flag on any touch once the list exists;
 * CursorPositionThread polls that flag to step the cursor back.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HomeTouchStartListener implements View.OnTouchListener
{
    final HomeActivity activity;
    HomeTouchStartListener(HomeActivity home) {
        this.activity = home;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (activity.listView!=null) {
            try {
                // Nothing here clears the flag, so it stays set until other code resets it.
                if (!activity.backPending) {
                    activity.backPending = true;
                }
            }
            catch (Exception e) {
                Log.e("HomeActivity", "si è verificato l'errore " + e.getMessage());
            }
        }
        return false;
    }
}
