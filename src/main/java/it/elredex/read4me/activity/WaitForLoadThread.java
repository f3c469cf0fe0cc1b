package it.elredex.read4me.activity;

import android.util.Log;

/**
 *
 * Carica l'elenco delle applicazioni installate, attende la fine del loading e attiva il gestore dell'elenco.
 *
 */
class WaitForLoadThread extends Thread {

	final ProgressDialogRunnable loader;

	WaitForLoadThread(ProgressDialogRunnable progressDialogRunnable) {
		loader = progressDialogRunnable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// Starts the loader, then polls the loading flag every 100 ms until the loader clears it.
		new LoadRulesThread(this).start();

		while (loader.filtersActivity.loading) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				Log.e("RiepilogoFiltriActivity", "si e' verificato l'errore " + e.getMessage());
			}
		}
		loader.filtersActivity.progressDialog.dismiss();

		// The adapter is set through the activity's handler, so the list is touched only on that
		// handler's thread.
		loader.filtersActivity.handler.post(new SetAdapterRunnable(this));
	}

}
