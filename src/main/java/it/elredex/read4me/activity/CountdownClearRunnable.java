/*
 * Replaces the countdown text with " -- " once the count has run out. CountdownTask posts it to
 * the UI thread because views may only change there.
 */
package it.elredex.read4me.activity;

import android.widget.TextView;

class CountdownClearRunnable implements Runnable {
    final CountdownTask countdownTask;
    private final TextView textView;

    CountdownClearRunnable(CountdownTask countdownTask, TextView textView) {

        this.countdownTask = countdownTask;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText(" -- ");
    }
}
