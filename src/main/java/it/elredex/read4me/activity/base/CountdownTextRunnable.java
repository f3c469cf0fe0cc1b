/*
 * Shows the countdown's current value, e.g. "3 sec. ", read from secondsLeft when this runs, not
 * when it was posted.
 */
package it.elredex.read4me.activity.base;

import android.widget.TextView;

class CountdownTextRunnable implements Runnable {
    final CountdownTask task;

    private final TextView textView;

    CountdownTextRunnable(CountdownTask task, TextView textView) {
        super();
        this.task = task;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText(task.secondsLeft + " sec. ");
    }
}
