/*
 * Runs a background loop that takes items from dataQueue and, for each one, removes callbacks
 * posted with this thread from every registered Handler. It also dispatches ReadEvent values to
 * those handlers as Message objects. Handlers join through addHandler or registerHandler and leave
 * through removeHandler. setRunning(false) ends the loop, after which GPS settings are disabled
 * and the notification is cancelled.
 */
package it.elredex.read4me.reader;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import it.elredex.sound.GpsSettings;
import it.elredex.sound.LookupTable;
import it.elredex.read4me.licensing.NotificationUtil;
import it.elredex.read4me.service.Read4MeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Consuma la coda dei dati e segnala gli eventi agli handler registrati.
 */
public class DataReaderThread extends Thread {

	private static final String logPrefix = LookupTable.get(25);

	private static final String logTag = logPrefix;

	/**
	 * Static, so the 150 ms throttle on position events is shared by every instance of this class,
	 * not kept per thread.
	 */
	private static Date lastPositionTime;

	private BluetoothConnectionChecker connectionChecker;
	private Context context;
	private double accumulatedDistance = 0;

	private boolean paused = false;
	/**
	 * Coda dei messaggi da leggere
	 */
	final BlockingQueue dataQueue = new LinkedBlockingQueue<String>();

	/**
	 * volatile so a setRunning(false) from another thread is seen by the loop in run().
	 */
	private volatile boolean running = true;

	private boolean suspended = false;

	/**
	 * Set while a screen asks that the device not go to standby.
	 */
	private boolean standbyDisabled = false;

	private List handlers = null;
	private Read4MeService service;
	private double uid;

	public DataReaderThread(Context context, LocationManager lcMgr, Read4MeService service) {

		super();
		this.service = service;
		// Random number used only to tell instances apart in the log.
		uid = Math.random() * 1000;
		Log.d(logTag, logPrefix + ": BEGIN uid=" + uid);

		connectionChecker = new BluetoothConnectionChecker(context);

		this.context = context;

		Log.d(logTag, logPrefix + ": END");

	}

	public BluetoothConnectionChecker getConnectionChecker() {
		return connectionChecker;
	}

	/**
	 * Aggiunge l'handle alla lista notificata agli eventi
	 * 
	 * @param handler
	 */
	public void addHandler(Handler handler) {
		if (handlers == null)
			handlers = Collections.synchronizedList(new ArrayList());

		synchronized (handlers) {

			// Adding a handler that is already present is ignored, so each handler receives a
			// given event once.
			if (!handlers.contains(handler))
				this.handlers.add(handler);

		}
	}

	public void dispatchEvent(ReadEvent event) {

		dispatchEvent(event, null);
	}

	/**
	 * Position events are throttled. On the very first one, lastPositionTime is set to now, the
	 * elapsed time is 0 and the event is dropped. Later, an event 100 ms after the last forwarded
	 * one is dropped without resetting the clock, while one at 160 ms is forwarded and restarts
	 * it. Other events always pass.
	 */
	public void dispatchEvent(ReadEvent event, Bundle bundle) {

		if (handlers != null) {

			boolean notifyEvent = true;
			// new positions are forwarded at most once every 150 ms
			if (ReadEvent.NuovaPosizioneDisponibile.equals(event)) {

				if (lastPositionTime == null) {
					lastPositionTime = new Date();
				}
				long timeLast = new Date().getTime() - lastPositionTime.getTime();

				notifyEvent = timeLast >= 150;

				if (notifyEvent)
					lastPositionTime = new Date();

			}

			if (notifyEvent) {
				// Iterates a copy so handlers may be added or removed during dispatch. The extra
				// bundle is merged after the event, so an "evento" key in it would replace the
				// event.
				for (Iterator iterator = new ArrayList(handlers).iterator(); iterator.hasNext();) {
					Handler handler = (Handler) iterator.next();

					if (handler != null) {
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putSerializable("evento", event);
						if (bundle != null)
							b.putAll(bundle);

						msg.setData(b);
						handler.sendMessage(msg);
					}
				}
			}
		}

	}

	public void setRunning(boolean r) {

		running = r;
	}

	public void removeHandler(Handler handler) {
		if (handlers != null) {

			synchronized (handlers) {

				handlers.remove(handler);
			}

		}
	}

	/**
	 * Marks the reader busy while the database file is being copied.
	 */
	public void setBusy(boolean b) {

		paused = b;
	}

	public synchronized void setSuspended(boolean s) {

		suspended = s;

	}

	public void registerHandler(Handler handler) {

		addHandler(handler);
	}

	public void setStandbyDisabled(boolean disabled) {

		standbyDisabled = disabled;
	}

	@Override
	public void run() {

		Log.d(logTag, "run: BEGIN");

		while (running) {

			if (!suspended) {
				try {

					// take() blocks until an item arrives, so running is only rechecked after the
					// next item or an interrupt. Interrupting the thread makes take() throw; the
					// catch below logs it, and the loop then tests running again. The item itself
					// is discarded.
					dataQueue.take();

					if (handlers != null) {

						try {

							for (Iterator<Handler> iterator = new ArrayList(handlers).iterator(); iterator.hasNext();) {
								Handler handler = iterator.next();
								handler.removeCallbacks(this);
							}

						} catch(Exception e) {

							Log.e(logTag, "readData: removeCallbacks si \u00c3\u00a8 verificato l'errore " + e.getMessage(), e);
						}

					}

				} catch (Exception e) {

					Log.e(logTag, "readData: error", e);

				}
			}
		}

		// Reached only after running becomes false; these cleanup steps run once, on this thread.
		Log.d(logTag, logPrefix + ": terminato loop di lettura dati");

		GpsSettings.setEnabled(false, context);

		NotificationUtil.cancelNotification(context);

		Log.d(logTag, "run: END");

	}

}
