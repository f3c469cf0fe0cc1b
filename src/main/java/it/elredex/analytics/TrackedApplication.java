package it.elredex.analytics;

import a.b.a.a.b.c;
import a.b.a.a.b.g;
import a.b.a.a.b.j;
import a.b.a.a.b.m;

import android.app.Application;

public abstract class TrackedApplication extends Application {

	protected static m tracker;
	protected static c trackerFactory;
	/**
	 * Both overloads are synchronized and replace the static tracker with a fresh createTracker()
	 * result on every call. A null tracker skips the hit without any error.
	 */
	public synchronized void trackScreen(Class clas ) {
		
		if (isTrackingEnabled()){
			tracker = createTracker();
			if(tracker != null) { 
				String nome = clas.getSimpleName();
				tracker.b(nome);					// set screen name
				tracker.a(nome);			// screen view hit
				tracker.a(new j().a()); 
				
				tracker.a(new g()
				.a("pagina")
				.b(nome)
				.c("setScreenName")
				.a(1L)
				.a() );	
			}		// build hit and sent
		}
	}
	public synchronized void trackScreen(String nome ) {
		
		if (isTrackingEnabled()){
			tracker = 	createTracker();
			if(tracker != null) { 
			tracker.b(nome);					// set screen name
			tracker.a(nome);			// screen view hit
			tracker.a(new j().a());
			
			tracker.a(new g()
			.a("pagina")
			.b(nome)
			.c("setScreenName")
			.a(1L)
			.a() );

			}							// build hit and sent
		}
	
	}
	protected abstract m createTracker();
	public abstract boolean isTrackingEnabled();
	/**
	 * A null valore is sent as 0.
	 */
	public synchronized void trackEvent(String categoria, String azione, String label, Long valore) {
		if (!isTrackingEnabled()) return;
		tracker = createTracker();
		if(tracker != null)  
		tracker.a(new g()
		.a(categoria)
		.b(azione)
		.c(label)
		.a(valore == null ? 0L : valore.longValue())
		.a());		// build hit and sent
	}

	
}
