/*
 * When run, it recreates whichever activity the event handler holds; closeDialog posts it.
 */
package it.elredex.read4me.activity.base;

class RecreateRunnable implements Runnable {
    final Read4MeEventHandler handler;

    RecreateRunnable(Read4MeEventHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.recreate();
    }
}
