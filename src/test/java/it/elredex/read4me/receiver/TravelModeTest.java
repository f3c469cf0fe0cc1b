/*
 * Runs the app through AppRunner and sends broadcasts to check two things. Travel commands switch
 * voice listening on and off, and an ended SCO audio link changes SoundUtility's state. Each test
 * starts the app and lets it run with runner.follow before asserting. It then reads settings, the
 * latest SpeechRecognizer shadow, or SoundUtility flags.
 */
package it.elredex.read4me.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.SpeechRecognizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;

@RunWith(RobolectricTestRunner.class)
public class TravelModeTest {

	private final AppRunner runner = new AppRunner();

	/** The service's statics (running, the reader thread) outlive a test in this sandbox: stop it as the system would. */
	@After
	public void stopService() {
		// Every service the runner recorded is destroyed, not only the last one.
		for (Service service : runner.services) {
			service.onDestroy();
		}
	}

	private static Intent travel(String command) {
		// The command travels as EXTRA_TEXT on the it.elredex.smartcontrol.EventCommand action.
		return new Intent("it.elredex.smartcontrol.EventCommand").putExtra(Intent.EXTRA_TEXT, command);
	}

	@Test
	public void travelStartTurnsListeningOnAndTravelEndTurnsItOff() throws Exception {
		runner.start(runner.launchIntent(), 4000);
		// The setting is enabled before INIZIO_VIAGGIO is sent.
		SettingsUtil.setBooleanSetting("attiva_ascolto_durante_viaggio", true);

		runner.app.sendBroadcast(travel("INIZIO_VIAGGIO"));
		runner.follow(1000);
		assertTrue(SettingsUtil.readBooleanSetting("ascolto_attivo"));
		// This recognizer is expected to be live now and destroyed once FINE_VIAGGIO arrives.
		SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		assertFalse(shadowOf(recognizer).isDestroyed());

		runner.app.sendBroadcast(travel("FINE_VIAGGIO"));
		runner.follow(200);
		assertFalse(SettingsUtil.readBooleanSetting("ascolto_attivo"));
		assertTrue(shadowOf(recognizer).isDestroyed());
	}

	@Test
	public void endOfScoCallReachesVirtualCallThread() throws Exception {
		runner.start(runner.launchIntent(), 4000);
		// A command is awaited on the virtual call: its end hands back to the activation phrase.
		SoundUtility.setActive(true);
		// Active and not paused is the state of waiting for a command. The SCO disconnect should
		// leave it inactive and paused.
		SoundUtility.setPaused(false);
		runner.app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
				.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
		runner.follow(1000);
		assertFalse(SoundUtility.isActive());
		assertTrue(SoundUtility.isPaused());
	}
}
