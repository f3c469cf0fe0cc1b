package it.elredex.read4me.activity;

import a.b.a.b.a.k;
import a.b.a.b.a.m;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import it.elredex.read4me.licensing.LabelUtility;

/**
 * Controllo della licenza tramite lo store. Se la licenza e' concessa avvia l'app, altrimenti
 * mostra la dialog che porta allo store o chiude.
 */
public class Main extends Activity {

	private static final String LOG_TAG = "Main";

	Activity activity;

	private m licenseCheckerCallback;

	private k checker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(LOG_TAG, "onCreate: BEGIN");
		activity = this;
		licenseCheckerCallback = new MainLicenseCallback(this);
		checker = new k(this);
		// The answer comes through the callback: allow launches the app, don't allow shows
		// dialog 0, an application error shows the exit-only dialog.
		checker.a(licenseCheckerCallback);
		Log.d(LOG_TAG, "onCreate: END");
	}

	/**
	 * Starts the app from its entry activity and closes the licence screen.
	 */
	final void launchMainActivity() {
		Intent intent = new Intent(this, Read4MeActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Dialog 0 tells that the licence is not granted: one button opens the store page, the other
	 * button and any key close the screen.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 0) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this)
				.setTitle(LabelUtility.resolveLabel("a", this))
				.setMessage(LabelUtility.resolveLabel("c", this))
				.setCancelable(false)
				.setPositiveButton(LabelUtility.resolveLabel("d", this),
						new MainOpenStoreClickListener(this, "market://details?id="))
				.setNegativeButton(LabelUtility.resolveLabel("e", this),
						new MainFinishClickListener(this))
				.setOnKeyListener(new MainFinishKeyListener(this))
				.create();
	}
}
