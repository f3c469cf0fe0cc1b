/*
 * Runs the activity's loadData off the UI thread and then clears loading, which the waiting thread
 * polls.
 */
package it.elredex.read4me.activity;

class ConfiguraAppsLoadThread extends Thread {

    final ConfiguraAppsWaitThread waiter;

    ConfiguraAppsLoadThread(final ConfiguraAppsWaitThread waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        try {
            waiter.loader.configActivity.loadData();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Set after the catch, so the waiter stops polling even when loadData throws.
        waiter.loader.configActivity.loading = false;

    }
}
