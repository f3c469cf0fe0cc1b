/*
 * Checks what the licence and analytics code leads to on screen. The start screen Main is checked
 * twice, once when the licence is refused and once when it is allowed. A free user asking for a
 * paid feature on the home screen must get the purchase dialog. Tracked events must land in the
 * tracker's hits. The two Main tests build Main straight through Robolectric. The other two use
 * the runner's app, and only the paid-feature test starts that app.
 */
package it.elredex.read4me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.licensing.LicenseUtil;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own runner.
	 */
	private final AppRunner runner = new AppRunner();

	/** The service's statics (running, the reader thread) outlive a test in the sandbox: stop it as the system would. */
	@After
	public void stopService() {
		for (Service service : runner.services) {
			service.onDestroy();
		}
	}

	@Test
	public void refusedLicenceShowsStoreAndExitDialogAndExitFinishes() {
		// setup() takes Main through create, start, resume and visible. The test calls no
		// callback, yet the refused dialog must already be up.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Vai allo store", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work posted by the click before the test checks that
		// Main is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// Exiting must start no activity at all: neither the store nor the app.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void allowCallbackStoresDeviceIdAndStartsApp() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The callback runs on this Main with 0. The device id must then be stored as the hash
		// that LicenseUtil computes for the same context, the app's activity must start, and Main
		// must finish.
		new MainLicenseCallback(main).a(0);
		assertEquals(LicenseUtil.computeDeviceHash(main),
				PreferenceManager.getDefaultSharedPreferences(main).getString("deviceId", ""));
		assertEquals(Read4MeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void freeUserAskingForProFeatureGetsPurchaseDialog() throws Exception {
		runner.start(runner.launchIntent(), 4000);
		HomeActivity home = runner.last(HomeActivity.class);
		shadowOf(home).clickMenuItem(ViewIds.MENU_CANCELLA_MESSAGGI);
		runner.follow(100);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(it.elredex.read4me.StringResources.label_title_msg_funzione_a_pagamento),
				shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runner.follow(100);
		// The runner's list of intents sent outside the app ends with the store page that the
		// purchase button opened.
		Intent store = runner.outside.get(runner.outside.size() - 1);
		assertEquals("market://details?id=it.elredex.read4me.pro", store.getDataString());
		// analytics: the home screen, the new install and the store page opened for the purchase
		boolean screen = false, install = false, purchase = false;
		// The flags are OR-ed over every hit, so each kind may come from a different hit, and
		// neither the order nor the number of hits matters.
		for (Map<String, String> hit : ((Read4MeApplication) home.getApplication()).createTracker().hits) {
			screen |= "HomeActivity".equals(hit.get("screen"));
			install |= "nuova_installazione".equals(hit.get("category"));
			purchase |= "prima_apertura_scheda".equals(hit.get("category"));
		}
		assertTrue(screen && install && purchase);
		// Opening the store page only starts a purchase; the edition stays free.
		assertFalse(LicenseUtil.isProEdition);
	}

	@Test
	public void eventWithoutValueIsTracked() {
		Read4MeApplication application = (Read4MeApplication) runner.app;
		// The event has a null value, and it must still be recorded as the last hit.
		application.trackEvent("condivisione", "READ4ME", "menu", null);
		List<Map<String, String>> hits = application.createTracker().hits;
		assertEquals("condivisione", hits.get(hits.size() - 1).get("category"));
	}
}
