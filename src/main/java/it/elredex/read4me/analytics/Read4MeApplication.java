/*
 * Application subclass that turns analytics tracking off when AppUtils.sideloadCheckEnabled is set
 * and lazily builds one shared Google Analytics tracker from the factory set up in onCreate.
 */
package it.elredex.read4me.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import it.elredex.read4me.XmlIds;
import it.elredex.sound.AppUtils;
import it.elredex.analytics.TrackedApplication;

public class Read4MeApplication extends TrackedApplication {
	
	@Override
	public boolean isTrackingEnabled() {
		return !AppUtils.sideloadCheckEnabled;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		trackerFactory = GoogleAnalytics.getInstance(this);
	}

	
	/* (non-Javadoc)
	 * @see it.elredex.analytics.TrackedApplication#createTracker()
	 */
	@Override
	synchronized public Tracker createTracker() {
		// Synchronized, so concurrent first calls share one tracker; trackerFactory is only set in
		// onCreate, so this must not run before it.
		if (tracker == null) {
			tracker = trackerFactory.newTracker(XmlIds.global_tracker);
		}
		return tracker;
	}

}
