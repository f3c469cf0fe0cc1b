/*
 * Loads the installed apps into RiepilogoFiltriActivity off the main thread, then clears the
 * loading flag.
 */
package it.elredex.read4me.activity;

/**
 *
 * Carica l'elenco delle applicazioni installate.
 *
 */
class LoadRulesThread extends Thread {

	final WaitForLoadThread waiter;

	LoadRulesThread(WaitForLoadThread waitForLoadThread) {
		waiter = waitForLoadThread;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			waiter.loader.filtersActivity.loadInstalledApps();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared even after a failed load, so the polling loop in WaitForLoadThread still ends.
		waiter.loader.filtersActivity.loading = false;
	}

}
