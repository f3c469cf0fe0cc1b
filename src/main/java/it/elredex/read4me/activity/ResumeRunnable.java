package it.elredex.read4me.activity;

class ResumeRunnable implements Runnable {
    final ClearCacheClickListener clearListener;

    ResumeRunnable(ClearCacheClickListener clearListener)
    {
        this.clearListener = clearListener;
    }

    /**
     * Calls onResume directly rather than through the lifecycle, so it must run on the UI thread,
     * then reloads the list, which shows the welcome event again on the emptied log.
     */
    public void run()
    {
        clearListener.homeActivity.onResume();
        clearListener.homeActivity.recreate();
    }
}
