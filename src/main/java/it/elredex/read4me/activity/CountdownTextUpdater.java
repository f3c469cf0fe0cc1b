/*
 * Writes the task's current secondsLeft followed by " sec. " into the TextView, so 5 shows as "5
 * sec. ". The value is read when the runnable runs, not when it is posted.
 */
package it.elredex.read4me.activity;

import android.widget.TextView;

class CountdownTextUpdater implements Runnable {
    final CountdownTask countdownTask;
    private final TextView textView;

    CountdownTextUpdater(CountdownTask countdownTask, TextView textView) {

        this.countdownTask = countdownTask;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText("" + countdownTask.secondsLeft + " sec. ");
    }
}
