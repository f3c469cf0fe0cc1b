/*
 * Loading screen that talks through two static handlers. handler is built in onCreate as a
 * SplashHandler and receives events that other code posts through postEvent and postMessage.
 * listenerHandler is set beforehand by the launcher, and gets message 1 when the screen starts and
 * message 2 when Back is pressed.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.elredex.read4me.ViewIds;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.licensing.LabelUtility;

public class SplashScreen extends Activity {
	private static Handler handler;
	private static Handler listenerHandler;
	ProgressBar progressBar;
	TextView percentText;
	public static int delayMillis = 250;
	
	/**
	 * onCreate must have run first; until then handler is null and this call throws.
	 */
	public static void postEvent(int message) {
		handler.sendEmptyMessage(message);
	}

	public static void setListenerHandler(Handler listenerHandler) {
		SplashScreen.listenerHandler = listenerHandler;
	}

	public static void postMessage(Message message) {
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.splash_screen);
		setTitle(LabelUtility.resolveLabel("label_caricamento", getApplicationContext()));
		getActionBar().setIcon(DrawableResources.loading);
		progressBar = findViewById(ViewIds.splash_bar);
		percentText = findViewById(ViewIds.percentuale_caricamento_text);
		handler = new SplashHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Message 2 is sent before the key goes on to the default Back handling.
			listenerHandler.sendEmptyMessage(2);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skipped when no listener was set, so the screen can start without a launcher handler.
		if(listenerHandler != null)
			listenerHandler.sendEmptyMessage(1);
	}
}
