/*
 * Counts down a popup's lifetime on a Timer thread. Once a second it posts the remaining seconds
 * to the UI handler, then clears the label, closes the dialog if still showing and cancels its own
 * timer.
 */
package it.elredex.read4me.activity.base;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final Read4MeEventHandler handler;
    private final Timer timer;
    private final Dialog dialog;
    private final TextView textView;

    /**
     * Starts at the configured timeout (5 by default) and is read by CountdownTextRunnable when
     * each posted update runs.
     */
    int secondsLeft;

    CountdownTask(Read4MeEventHandler handler, int timeOutPopup, Timer timer,
            Dialog dialog, TextView textView) {
        super();
        this.handler = handler;
        this.timer = timer;
        this.dialog = dialog;
        this.textView = textView;

        this.secondsLeft = timeOutPopup;
    }

    @Override
    public void run() {
        // With a timeout of 3, the label reads 3, 2, 1 over about three seconds; 0 or less goes
        // straight to clearing and closing.
        while (secondsLeft > 0) {
            handler.post(new CountdownTextRunnable(this, textView));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("Read4MeEventHandler",
                        "si e' verificato l'errore " + e.getMessage());
            }

            secondsLeft--;
        }

        handler.post(new ClearTextRunnable(this, textView));

        try {
            // closeDialog(false) waits for TTS to finish on this timer thread; the finally cancels
            // the timer even if closing throws.
            if (this.dialog != null && this.dialog.isShowing())
                handler.closeDialog(false);
        } catch (Exception e) {
            Log.d("Read4MeEventHandler",
                    "durante la chiusura della dialog si è verificato l'errore:"
                            + e.getMessage());
        } finally {
            timer.cancel();
        }
    }
}
