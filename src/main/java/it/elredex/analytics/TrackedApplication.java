/*
 * Sends analytics hits for screens and events. Each public method first asks the subclass whether
 * tracking is enabled, then calls its createTracker, stores the result in the shared static
 * tracker field and sends hits only if that tracker is not null. Both trackScreen variants send
 * the same set of hits: screen name, screen view, an empty screen view hit and a page event.
 * trackEvent sends one event, and all three methods are synchronized on the application instance.
 */
package it.elredex.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import android.app.Application;

public abstract class TrackedApplication extends Application {

	protected static Tracker tracker;
	protected static GoogleAnalytics trackerFactory;
	/**
	 * Uses the class's simple name as the screen name, so MainActivity.class is reported as
	 * MainActivity.
	 */
	public synchronized void trackScreen(Class clas ) {
		
		if (isTrackingEnabled()){
			tracker = createTracker();
			if(tracker != null) { 
				String nome = clas.getSimpleName();
				tracker.setScreenName(nome);					// set screen name
				tracker.sendScreenView(nome);			// screen view hit
				tracker.send(new HitBuilders.ScreenViewBuilder().build()); 
				
				// The event has the fixed category pagina, the label setScreenName and the value
				// 1, so each screen visit also counts as one event.
				tracker.send(new HitBuilders.EventBuilder()
				.setCategory("pagina")
				.setAction(nome)
				.setLabel("setScreenName")
				.setValue(1L)
				.build() );	
			}		// build hit and sent
		}
	}
	public synchronized void trackScreen(String nome ) {
		
		if (isTrackingEnabled()){
			tracker = 	createTracker();
			if(tracker != null) { 
			tracker.setScreenName(nome);					// set screen name
			tracker.sendScreenView(nome);			// screen view hit
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			
			tracker.send(new HitBuilders.EventBuilder()
			.setCategory("pagina")
			.setAction(nome)
			.setLabel("setScreenName")
			.setValue(1L)
			.build() );

			}							// build hit and sent
		}
	
	}
	/**
	 * May return null; callers then send nothing.
	 */
	protected abstract Tracker createTracker();
	public abstract boolean isTrackingEnabled();
	/**
	 * A null valore is sent as 0.
	 */
	public synchronized void trackEvent(String categoria, String azione, String label, Long valore) {
		if (!isTrackingEnabled()) return;
		tracker = createTracker();
		if(tracker != null)  
		tracker.send(new HitBuilders.EventBuilder()
		.setCategory(categoria)
		.setAction(azione)
		.setLabel(label)
		.setValue(valore == null ? 0L : valore.longValue())
		.build());		// build hit and sent
	}

	
}
