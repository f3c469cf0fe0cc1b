/*
 * Posted to the UI handler when the popup countdown ends, it swaps the seconds label for a
 * placeholder.
 */
package it.elredex.read4me.activity.base;

import android.widget.TextView;

class ClearTextRunnable implements Runnable {
    final CountdownTask task;
    private final TextView textView;

    ClearTextRunnable(CountdownTask task, TextView textView) {
        super();
        this.task = task;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText(" -- ");
    }
}
