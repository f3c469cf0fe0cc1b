package it.elredex.read4me.activity;

/**
 *
 * Carica l'elenco delle applicazioni installate.
 *
 */
class LoadRulesThread extends Thread {

	final WaitForLoadThread thread;

	LoadRulesThread(WaitForLoadThread waitForLoadThread) {
		thread = waitForLoadThread;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			thread.runnable.filtersActivity.loadInstalledApps();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared even when loading throws, so the polling loop in WaitForLoadThread always ends.
		thread.runnable.filtersActivity.loading = false;
	}

}
