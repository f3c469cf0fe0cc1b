package it.elredex.read4me.activity;

import android.widget.TextView;

class CountdownTextUpdater implements Runnable {
    final CountdownTask cdtask;
    private final TextView tview;

    CountdownTextUpdater(CountdownTask cdtask, TextView tview) {

        this.cdtask = cdtask;
        this.tview = tview;
    }

    @Override
    public void run() {
        // Shows, for example, "5 sec. ". The value is read when the UI thread runs this.
        tview.setText("" + cdtask.secondsLeft + " sec. ");
    }
}
