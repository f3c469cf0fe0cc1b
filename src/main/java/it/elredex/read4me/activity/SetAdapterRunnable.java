/*
 * Posted to the activity's handler by WaitForLoadThread once loading ends; installs a fresh
 * RegolaSummaryAdapter, whose caches start empty, and forces the list to redraw its rows.
 */
package it.elredex.read4me.activity;

class SetAdapterRunnable implements Runnable {

	final WaitForLoadThread waiter;

	SetAdapterRunnable(WaitForLoadThread waitForLoadThread) {
		waiter = waitForLoadThread;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		waiter.loader.filtersActivity.setListAdapter(new RegolaSummaryAdapter(waiter.loader.filtersActivity));
		waiter.loader.filtersActivity.getListView().invalidate();
		waiter.loader.filtersActivity.getListView().invalidateViews();
	}

}
