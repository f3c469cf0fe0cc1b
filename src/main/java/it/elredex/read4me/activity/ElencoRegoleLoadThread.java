/*
 * Runs loadRules off the UI thread, then clears loading, even after an exception, so the waiting
 * thread stops polling.
 */
package it.elredex.read4me.activity;

class ElencoRegoleLoadThread extends Thread {

    final ElencoRegoleWaitThread waiter;

    ElencoRegoleLoadThread(final ElencoRegoleWaitThread waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        try {
            waiter.loader.activity.loadRules();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        waiter.loader.activity.loading = false;
    }
}
