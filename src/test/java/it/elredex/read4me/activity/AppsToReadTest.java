/*
 * Installs four labelled apps and starts the app from its launch intent before each test, then
 * stops the runner after it. The tests open ConfiguraAppsDaLeggereActivity from the home menu and
 * tick rows found by label in its appNames. They then read each package's
 * "<package>.attivaRicezioneNotifica" flag through SpeechFallback. One test feeds notifications to
 * a listener service built on its own and counts the EventBo events stored for each package.
 */
package it.elredex.read4me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.service.Read4MeNotificationListenerService;
import it.elredex.read4me.service.Read4MeService;

/**
 * The apps to read as a user chooses them (ConfiguraAppsDaLeggereActivity), and what the choice
 * does to the notifications the listener service gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsToReadTest {

	/**
	 * Each label becomes the package "com.example." plus the lower-cased label, so "Beta" is
	 * installed as com.example.beta. enabled() rebuilds the same name.
	 */
	private static final String[] APPS = {"Alpha", "Beta", "Gamma", "Delta"};
	/** An app with the same label as Alpha. */
	private static final String TWIN = "com.example.alpha.twin";

	private final AppRunner runner = new AppRunner();

	@Before
	public void start() throws Exception {
		for (String label : APPS) {
			runner.install("com.example." + label.toLowerCase(), label);
		}
		// a service an earlier test class left running in this JVM starts anew
		Read4MeService.running = false;
		// The apps must be installed before the launch so that the list the screen builds includes
		// them.
		runner.start(runner.launchIntent(), 4000);
	}

	@After
	public void stop() throws Exception {
		runner.stop();
	}

	/** The apps to read as the home screen's menu opens them. */
	private ConfiguraAppsDaLeggereActivity openApps() throws Exception {
		// A menu click on the newest HomeActivity; follow then collects the screen it starts.
		shadowOf(runner.last(HomeActivity.class)).clickMenuItem(ViewIds.MENU_SELEZIONA_APPS);
		runner.follow(1500);
		return runner.last(ConfiguraAppsDaLeggereActivity.class);
	}

	/** Taps an app's row in the list shown. */
	private void tap(ConfiguraAppsDaLeggereActivity apps, String label) {
		// indexOf gives the first row with that label. With two apps sharing a label, only the
		// first is reachable this way, which is why the twin test taps positions directly.
		int position = Arrays.asList(apps.appNames).indexOf(label);
		ListView list = apps.listView;
		// The row view is built fresh from the adapter with no convertView, and the position also
		// serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static boolean enabled(ConfiguraAppsDaLeggereActivity apps, String label) {
		// For "Alpha" the key read is "com.example.alpha.attivaRicezioneNotifica".
		return SpeechFallback.getBoolean2(apps, "com.example." + label.toLowerCase() + ".attivaRicezioneNotifica");
	}

	@Test
	public void anAppTickedInTheListHasItsNotificationsRead() throws Exception {
		tap(openApps(), "Alpha");

		// The listener is built and created apart from the runner, so it reads the choice the
		// screen has already stored.
		Read4MeNotificationListenerService listener = Robolectric.buildService(Read4MeNotificationListenerService.class).create().get();
		for (String label : new String[] {"Alpha", "Beta"}) {
			String pkg = "com.example." + label.toLowerCase();
			Notification n = new Notification.Builder(runner.app, "chat").setContentTitle("Marco")
					.setContentText("Ciao da " + label).setSmallIcon(android.R.drawable.stat_notify_chat).build();
			// The package is passed as both pkg and opPkg, with notification id 1, no tag, uid 0
			// and pid 0, for the current user.
			listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()));
		}
		EventBo events = new EventBo(runner.app);
		// Only Alpha was ticked, so Alpha has one stored event and Beta has none.
		assertEquals(1, events.findEventsByPackage("com.example.alpha", 10).size());
		assertEquals(0, events.findEventsByPackage("com.example.beta", 10).size());
	}

	@Test
	public void appsSharingALabelAreEachTickedForThemselves() throws Exception {
		runner.install(TWIN, "Alpha");
		ConfiguraAppsDaLeggereActivity apps = openApps();
		ListView list = apps.listView;
		int first = Arrays.asList(apps.appNames).indexOf("Alpha");
		// The twin must come right after Alpha in the list, so both rows are first and first + 1.
		assertEquals("Alpha", apps.appNames[first + 1]);
		for (int position : new int[] {first, first + 1}) {
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		}
		assertTrue(enabled(apps, "Alpha"));
		// Each row sets the flag of its own package, not of its label.
		assertTrue(SpeechFallback.getBoolean2(apps, TWIN + ".attivaRicezioneNotifica"));
	}

	@Test
	public void filtersAndSelectAllStopAFreeUserAtThreeApps() throws Exception {
		ConfiguraAppsDaLeggereActivity apps = openApps();
		tap(apps, "Beta");
		// "ALP" matches "Alpha" whatever the case, and the filter rewrites appNames to that single
		// row.
		apps.filterEditText.setText("ALP");
		assertArrayEquals(new String[] {"Alpha"}, apps.appNames);
		apps.resetButton.performClick();
		// After reset the list holds more than the four installed apps, so other packages are
		// listed too.
		assertTrue(apps.appNames.length > APPS.length);

		// idle lets the dialog and list updates run before the checks. Beta, ticked earlier, stays
		// enabled.
		apps.selectAllCheckBox.performClick();
		runner.idle();
		assertTrue(enabled(apps, "Beta"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The third spinner entry then shows three apps, all of them checked.
		apps.tipologiaSpinner.setSelection(2);
		runner.idle();
		assertEquals(3, apps.appNames.length);
		assertEquals(3, apps.listView.getCheckedItemCount());
	}
}
