package it.elredex.read4me.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 *
 * Controlla e regola la visualizzazione della pagina introduttiva e della barra di caricamento.
 *
 */
class SplashHandler extends Handler {

	final SplashScreen activity;

	SplashHandler(SplashScreen activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			// 0 is the completion signal sent by InitializerThread.
			case 0:
				/* Chiude la splash */
				activity.finish();
				break;
			case 1:
				/* avanza la barra di caricamento */
				Double advance = ((double) msg.arg1) / ((double) SplashScreen.delayMillis) * 100.0f;
				Integer percentage = (int)(advance.doubleValue());
				activity.progressBar.setProgress(percentage);
				// The bar moves on every step, but the text changes only on multiples of ten, such
				// as 10% or 20%.
				if (percentage % 10 == 0) {
					activity.percentText.setText(percentage.toString() + "%");
				}
				break;
			}
		} catch (Exception e) {
			Log.e("SplashScreen", e.getLocalizedMessage(), e);
		}
	}

}
