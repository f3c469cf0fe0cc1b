package it.elredex.read4me.activity;

import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * Crea il layout provvisorio e aggiorna l'avanzamento del caricamento.
 *
 */
class InitializerThread extends Thread {

	final Read4MeActivity activity;

	InitializerThread(Read4MeActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		/* inizializza un layout 'provvisorio' */
		activity.layout = new LinearLayout(activity.activity);
		activity.layout.setLayoutParams(activity.matchParentParams);
		activity.layout.setOrientation(LinearLayout.VERTICAL);

		// The loop runs delayMillis + 1 times (0 to delayMillis inclusive), so the last message
		// has arg1 == delayMillis and the bar reaches 100%.
		int i = 0;
		/* ogni iterazione aggiunge un componente al layout e aggiorna la barra di avanzamento */
		for (i = 0; i <= SplashScreen.delayMillis; i++) {

			/* crea un componente da aggiungere alla pagina */
			TextView textView = new TextView(activity.activity);
			textView.setLayoutParams(activity.wrapContentParams);
			textView.setText("Sono la TextView nÂ° " + i);
			activity.layout.addView(textView);

			/* pubblica il messaggio per l'aggiornamento della barra di caricamento */
			Message msg = new Message();
			// SplashHandler turns code 1 into a percentage of delayMillis.
			msg.what = 1;
			msg.arg1 = i;
			SplashScreen.postMessage(msg);

			/* breve pausa */
			try {
				// A 3 ms pause per step makes the loop take at least about 3 × delayMillis ms. An
				// interrupt only skips that pause.
				sleep(3);
			} catch (InterruptedException e) {
				Log.e("Read4MeActivity", "initializing: " + e.getMessage());
			}

		}

		try {
			// Keeps the full bar on screen for a second before the completion signal.
			sleep(1000);
		} catch (InterruptedException e) {
			Log.e("Read4MeActivity", "initializing: " + e.getMessage());
		}

		/* invia il segnale di caricamento completato */
		activity.splashHandler.sendEmptyMessage(0);
	}

}
