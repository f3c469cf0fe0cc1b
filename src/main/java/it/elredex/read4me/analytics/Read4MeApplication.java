package it.elredex.read4me.analytics;

import a.b.a.a.b.c;
import a.b.a.a.b.m;

import it.elredex.read4me.XmlIds;
import it.elredex.sound.AppUtils;
import it.elredex.analytics.TrackedApplication;

public class Read4MeApplication extends TrackedApplication {
	
	@Override
	public boolean isTrackingEnabled() {
		// Tracking is on only when the sideload check is off.
		boolean result = !AppUtils.sideloadCheckEnabled;
		if (!result) {
			return result;
		}
		return result;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		trackerFactory = c.a(this);
	}

	
	/* (non-Javadoc)
	 * @see it.elredex.analytics.TrackedApplication#createTracker()
	 */
	@Override
	synchronized public m createTracker() {
		if (tracker == null) {
			tracker = trackerFactory.a(XmlIds.global_tracker);
		}
		return tracker;
	}

}
