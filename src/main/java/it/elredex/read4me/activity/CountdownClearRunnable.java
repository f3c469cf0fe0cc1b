package it.elredex.read4me.activity;

import android.widget.TextView;

class CountdownClearRunnable implements Runnable {
    final CountdownTask cdtask;
    private final TextView tview;

    CountdownClearRunnable(CountdownTask cdtask, TextView tview) {

        this.cdtask = cdtask;
        this.tview = tview;
    }

    @Override
    public void run() {
        // Placeholder shown once the countdown reaches zero.
        tview.setText(" -- ");
    }
}
