/*
 * Runs the settings screen as the home menu opens it. Each test changes values through the rows'
 * own widgets, then reloads SettingsUtil to check what was stored. start() starts the app on the
 * RealTabs shadows and stop() stops it again. row() finds a widget by its setting's tag on the tab
 * shown, so a row can be reached only after swipeLeft() has moved to its tab. swipeLeft() hands
 * the tab host's touch listener a right-to-left drag. The boot test stops and starts the runner
 * itself, so that each boot broadcast reaches an app that is not running.
 */
package it.elredex.read4me.activity.preferenze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.RealTabs;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;

/**
 * The settings screen as a user runs it: one tab per seeded tab, swiped through, each tab's rows
 * edited in place; and the start at boot that two of its settings drive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Host.class, RealTabs.Spec.class})
public class SettingsTest {

	// JUnit makes a new instance for each test, so each test gets a fresh runner.
	private final AppRunner runner = new AppRunner();

	@Before
	public void start() throws Exception {
		RealTabs.prepare();
		// a service an earlier test class left running in this JVM starts anew
		Read4MeService.running = false;
		runner.start(runner.launchIntent(), 4000);
	}

	@After
	public void stop() throws Exception {
		runner.stop();
	}

	/** The settings as the home screen's menu opens them. */
	private PreferenzeActivity openSettings() throws Exception {
		shadowOf(runner.last(HomeActivity.class)).clickMenuItem(ViewIds.MENU_IMPOSTAZIONI);
		runner.follow(300);
		return runner.last(PreferenzeActivity.class);
	}

	/** The value widget of a setting's row on the tab shown. */
	private static View row(PreferenzeActivity settings, String name) {
		// findViewWithTag searches only the current tab's list. A setting on another tab, or a row
		// not laid out, gives null, and the caller's cast or click then fails.
		return settings.getCurrentActivity().findViewById(ViewIds.PreferenzeListViewId).findViewWithTag(name);
	}

	/** Swipes from right to left over the tabs that many times. */
	private void swipeLeft(PreferenzeActivity settings, int times) {
		View host = settings.getTabHost();
		// The listener is called directly, not through touch dispatch, so only the host's swipe
		// handling runs.
		View.OnTouchListener swipe = shadowOf(host).getOnTouchListener();
		for (int i = 0; i < times; i++) {
			// Each swipe goes down at x 400 and up at x 100 on the same y, 10 ms later: a
			// 300-pixel drag to the left.
			swipe.onTouch(host, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
			swipe.onTouch(host, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 300, 0));
		}
		// Idling lets the tab changes posted by the swipes take place before the caller looks up
		// rows.
		runner.idle();
	}

	@Test
	public void settingsChangedOnTheirTabsAreReadBackAfterReload() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Without BLUETOOTH_CONNECT this sdk would refuse the paired devices' names.
		shadowOf(runner.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(adapter).setEnabled(true);
		Set<BluetoothDevice> paired = new HashSet<BluetoothDevice>();
		for (String name : new String[] {"Auto", "Cuffie"}) {
			// Each name gets its own address, so the two devices stay distinct in the bonded set
			// and in the spinner.
			BluetoothDevice device = adapter.getRemoteDevice(name.equals("Auto") ? "00:11:22:33:44:55" : "66:77:88:99:AA:BB");
			shadowOf(device).setName(name);
			paired.add(device);
		}
		shadowOf(adapter).setBondedDevices(paired);
		PreferenzeActivity settings = openSettings();

		// a number, in its dialog
		row(settings, "time_out_popup_msg").performClick();
		// This is the number editor that the row's click opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.id_preferenze_value)).setText("9");
		dialog.findViewById(ViewIds.id_preferenze_dialog_ok).performClick();
		// an empty number is refused, and the row keeps the saved one
		row(settings, "time_out_popup_msg").performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.id_preferenze_value)).setText("");
		dialog.findViewById(ViewIds.id_preferenze_dialog_ok).performClick();
		// Empty input is refused: the dialog stays open and must be dismissed by hand.
		assertTrue(dialog.isShowing());
		assertEquals("9", ((TextView) row(settings, "time_out_popup_msg")).getText().toString());
		dialog.dismiss();
		// a check box
		row(settings, "popup_messaggi_attivo").performClick();
		// the paired device, on the sounds tab, once its automatic choice is off
		swipeLeft(settings, 3);
		// Three swipes from the first tab, index 0, land on index 3, the sounds tab.
		assertEquals(3, settings.getTabHost().getCurrentTab());
		// The stored value is checked as false after this click, so the automatic choice was on
		// until now. Turning it off is what enables the device spinner.
		row(settings, "bt_name_device_auto").performClick();
		Spinner devices = (Spinner) row(settings, "bt_name_device");
		assertTrue(devices.isEnabled());
		// Picks the position opposite Cuffie, so that a different device is selected. The expected
		// value is read back from the spinner at that same position, so the check does not depend
		// on the devices' order.
		int other = "Cuffie".equals(devices.getSelectedItem()) ? 0 : 1;
		devices.setSelection(other);
		// The spinner's selection is handled through the looper, so the test has to follow before
		// the value is stored.
		runner.follow(100);

		// Reloading reads the stored values, so the checks below prove that each change was saved
		// and not only shown.
		SettingsUtil.loadSettings();
		assertEquals("9", SettingsUtil.getSettingValue("time_out_popup_msg"));
		assertFalse(SettingsUtil.readBooleanSetting("popup_messaggi_attivo"));
		assertFalse(SettingsUtil.readBooleanSetting("bt_name_device_auto"));
		assertEquals(devices.getItemAtPosition(other), SettingsUtil.getSettingValue("bt_name_device"));
	}

	@Test
	public void freeUserCannotTurnOnNotificationRemoval() throws Exception {
		// The removal row is on the tab shown when the settings open.
		CheckBox removal = (CheckBox) row(openSettings(), "rimuovi_notifiche_acquisite");
		removal.performClick();

		// A free user's click is undone: the box stays unchecked, a dialog explains why, and false
		// is what gets stored.
		assertFalse(removal.isChecked());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		SettingsUtil.loadSettings();
		assertFalse(SettingsUtil.readBooleanSetting("rimuovi_notifiche_acquisite"));
	}

	@Test
	public void theDependentBoxRowRecycledForAnotherSettingIsEnabled() throws Exception {
		PreferenzeActivity settings = openSettings();
		// The tab activity is needed for its list and its checkBox field.
		PreferenzeTabActivity tab = (PreferenzeTabActivity) settings.getCurrentActivity();
		ListView list = (ListView) tab.findViewById(ViewIds.PreferenzeListViewId);
		CheckBox dependent = (CheckBox) row(settings, "rimuovi_notifiche_acquisite_solo_dopo_lettura");
		assertFalse(dependent.isEnabled());
		// the list hands its row to the first setting, as a scroll does
		View recycled = list.getAdapter().getView(0, (View) dependent.getParent(), list);
		CheckBox box = (CheckBox) recycled.findViewWithTag("popup_messaggi_attivo");
		// The reused row must not carry over the dependent box's disabled state, and its box must
		// not be the tab's checkBox field.
		assertTrue(box.isEnabled());
		assertNotSame(box, tab.checkBox);
	}

	@Test
	public void menuGoesHomeAndExits() throws Exception {
		PreferenzeActivity settings = openSettings();
		// android.R.id.home is the action bar's home item.
		shadowOf((android.app.Activity) settings).clickMenuItem(android.R.id.home);
		assertEquals(HomeActivity.class.getName(), shadowOf(runner.app).getNextStartedActivity().getComponent().getClassName());

		shadowOf((android.app.Activity) settings).clickMenuItem(ViewIds.MENU_ESCI);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the confirmed exit posted: finishing the screen and stopping the
		// service.
		runner.idle();
		assertTrue(settings.isFinishing());
		assertEquals(Read4MeService.class.getName(), shadowOf(runner.app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void bootStartsTheAppOnlyWhenItsSettingIsOn() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// the service's end stores the seeded settings, which are on
		runner.stop();
		// The boot broadcast comes while the app is stopped. The start it causes must ask to open
		// the app minimized.
		runner.app.sendBroadcast(boot);
		runner.idle();
		Intent started = shadowOf(runner.app).getNextStartedActivity();
		assertEquals(Read4MeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("minimize", false));

		runner.start(runner.launchIntent(), 1000);
		PreferenzeActivity settings = openSettings();
		// Four swipes reach tab index 4, which holds the start-at-boot row. The click there turns
		// that setting off.
		swipeLeft(settings, 4);
		row(settings, "avvia_app_in_automatico").performClick();
		runner.stop();
		runner.app.sendBroadcast(boot);
		runner.idle();
		// With the setting off, the same boot starts no activity.
		assertNull(shadowOf(runner.app).getNextStartedActivity());
	}
}
