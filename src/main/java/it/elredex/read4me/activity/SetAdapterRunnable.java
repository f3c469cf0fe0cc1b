package it.elredex.read4me.activity;

/**
 * Installs a new adapter, which starts with empty icon and description caches, then redraws the
 * list.
 */
class SetAdapterRunnable implements Runnable {

	final WaitForLoadThread thread;

	SetAdapterRunnable(WaitForLoadThread waitForLoadThread) {
		thread = waitForLoadThread;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		thread.runnable.filtersActivity.setListAdapter(new RegolaSummaryAdapter(thread.runnable.filtersActivity));
		thread.runnable.filtersActivity.getListView().invalidate();
		thread.runnable.filtersActivity.getListView().invalidateViews();
	}

}
