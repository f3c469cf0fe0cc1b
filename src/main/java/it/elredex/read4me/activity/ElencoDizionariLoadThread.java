/*
 * Runs loadDictionaries off the UI thread, then clears loading so the waiting thread can dismiss
 * the dialog.
 */
package it.elredex.read4me.activity;

class ElencoDizionariLoadThread extends Thread {

    final ElencoDizionariWaitThread waiter;

    ElencoDizionariLoadThread(final ElencoDizionariWaitThread waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        try {
            waiter.loader.activity.loadDictionaries();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Reached even when loading throws, since the exception is only printed.
        waiter.loader.activity.loading = false;
    }
}
