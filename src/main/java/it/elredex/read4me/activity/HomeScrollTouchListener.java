/*
 * Touch listener for the home list that tracks a scrolling flag and moves the shared cursor to the
 * last visible row on every touch event.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HomeScrollTouchListener implements View.OnTouchListener
{
    final HomeActivity activity;
    HomeScrollTouchListener(HomeActivity home) {
        this.activity = home;
    }
    public boolean onTouch(final View v, final MotionEvent event) {
        Log.d("HomeActivity", "setOnTouchListener: OnTouchListener --> event.getAction()=" + event.getAction());
        activity.isScrolling=true;
        // The flag was just set, so only ACTION_UP clears it and every other action leaves it
        // true.
        if (event.getAction()==MotionEvent.ACTION_UP && activity.isScrolling==true) {
            Log.d("HomeActivity", "setOnTouchListener: OnTouchListener --> onTouch ACTION_UP");
            activity.isScrolling = false;
        }
        Log.d("HomeActivity", "setOnTouchListener: OnTouchListener --> mIsScrolling=" + activity.isScrolling);
        HomeActivity.cursorPosition = activity.listView.getLastVisiblePosition();
        // Returning false leaves the event to the list itself.
        return false;
    }
}
