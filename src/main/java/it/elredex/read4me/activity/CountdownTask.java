/*
 * Timer task that counts down once per second and posts each remaining value to a TextView. When
 * the count ends it clears the text, closes the dialog if it is still open, and cancels its own
 * Timer. secondsLeft is shared with CountdownTextUpdater, which reads it on the UI thread.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final HomeActivity homeActivity;
    int secondsLeft;
    private final TextView countdownView;
    private final Activity activity;
    private final Dialog dialog;
    private final Timer timer;

    CountdownTask(HomeActivity homeActivity, int remaining, Timer timer, Dialog dialog,
                         Activity activity, TextView countdown) {
        this.homeActivity = homeActivity;
        this.timer = timer;
        this.dialog = dialog;
        this.activity = activity;
        this.countdownView = countdown;
        this.secondsLeft = remaining;
    }

    public void run() {
        // With remaining 3 the loop posts three updates about one second apart. Zero or less skips
        // straight to the clear.
        while (secondsLeft > 0) {
            homeActivity.runOnUiThread(new CountdownTextUpdater(this, countdownView));
            // An interrupt is only logged and the value still goes down, so the countdown keeps
            // going.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("HomeActivity", "si e' verificato l'errore " + e.getMessage());
            }
            secondsLeft--;
        }
        homeActivity.runOnUiThread(new CountdownClearRunnable(this, countdownView));
        try {
            if (this.dialog != null && this.dialog.isShowing())
                homeActivity.closeOpenDialog(activity, false);
        } catch (Exception ex) {
            Log.d("HomeActivity", "durante la chiusura della dialog si è verificato l'errore:" + ex.getMessage());
        } finally {
            // Cancelled in finally so the Timer stops even when closing the dialog throws.
            timer.cancel();
        }
    }
}
