package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import it.elredex.read4me.licensing.LabelUtility;

/**
 *
 * Attiva barra di caricamento. Inizializza il thread di caricamento.
 *
 */
class ProgressDialogRunnable implements Runnable {

	final RiepilogoFiltriActivity filtersActivity;

	private final Activity activity;

	/**
	 * Crea nuova istanza della classe.
	 */
	ProgressDialogRunnable(
			RiepilogoFiltriActivity riepilogoFiltriActivity,
			Activity hostActivity) {
		filtersActivity = riepilogoFiltriActivity;
		activity = hostActivity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Must be set before the waiting thread starts; otherwise it could read false and close
		// the dialog immediately.
		filtersActivity.loading = true;
		// The dialog is shown on the thread that runs this Runnable, which has to be the UI
		// thread.
		filtersActivity.progressDialog = ProgressDialog.show(activity, LabelUtility.resolveLabel("label_caricamento", filtersActivity.getApplicationContext()), "");
		new WaitForLoadThread(this).start();
	}

}
