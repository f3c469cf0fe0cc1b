/*
 * Drives the notification reading path end to end under Robolectric. Each test starts the app
 * through AppRunner, hands notifications to a listener service built apart from the runner, and
 * then runs the looper and the app's threads until the expected state appears. The checks cover
 * the stored events, the home list, the text given to the speech engine, the speaker state, and
 * which notifications are still active. Rules are written straight through the DAO session.
 */
package it.elredex.read4me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.service.Read4MeNotificationListenerService;
import it.elredex.read4me.service.Read4MeService;

/**
 * Notifications posted to the app's listener service, read aloud through the speech engine's
 * shadow, which records what is spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNotificationTest {

	AppRunner runner;
	HomeActivity home;
	Read4MeNotificationListenerService listener;
	TextToSpeech tts;

	@Before
	public void start() throws Exception {
		runner = new AppRunner();
		tts = runner.startSpeaking();
		home = runner.last(HomeActivity.class);
		// Built outside AppRunner, so its active notifications are only those that post adds, and
		// the tests can read removals back from it.
		listener = Robolectric.buildService(Read4MeNotificationListenerService.class).create().get();
	}

	@After
	public void stop() {
		// Destroys only the services that the runner started; the listener built in start is not
		// in this list.
		for (Service service : runner.services) {
			service.onDestroy();
		}
	}

	/** An installed app, enabled or not for reading, posts a notification as the system hands it over. */
	private void post(String pkg, boolean enabled, String title, String text) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(runner.app.getPackageManager()).installPackage(info);
		// The per-app switch lives under the package name plus a suffix, e.g.
		// "com.example.chat.attivaRicezioneNotifica".
		SpeechFallback.putBoolean(runner.app, pkg + ".attivaRicezioneNotifica", enabled);
		Notification n = new Notification.Builder(runner.app, "chat").setContentTitle(title).setContentText(text)
				.setSmallIcon(android.R.drawable.stat_notify_chat).build();
		StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
		// Added to the active list first, so that getActiveNotifications shows it until the app
		// removes it, which the last test checks.
		shadowOf(listener).addActiveNotification(sbn);
		listener.onNotificationPosted(sbn);
	}

	/** A rule saved and linked to the app as the rule screens do. */
	private void rule(String pkg, String phrase, RegolaBase.Azione azione, String replacement, RegolaBase.ComportamentoRimozione removal) {
		Regola regola = new Regola();
		regola.setNome(phrase);
		regola.setAttivo(true);
		regola.setAzione(azione);
		regola.setCondizione(RegolaBase.Condizione.Contiene);
		regola.setTipoArgomentoCondizione(RegolaBase.TipoArgomentoCondizione.Frase);
		regola.setFraseDaCercare(phrase);
		// A null replacement means no substitution on acquisition; otherwise the phrase is
		// replaced, as "Ciao" becomes "Salve" in the last test.
		regola.setTipoSostituzioneTestoAcquisito(replacement == null ? RegolaBase.TipoSostituzioneTestoAcquisito.Nessuna
				: RegolaBase.TipoSostituzioneTestoAcquisito.Frase);
		regola.setTestoDaUsareInAcquisizione(replacement);
		regola.setComportamentoLettura(RegolaBase.ComportamentoLettura.Leggi);
		regola.setComportamentoRimozione(removal);
		// insertOrReplace sets the generated id on regola, and the link below needs that id as its
		// foreign key.
		Read4MeService.getDaoSession().getRegolaDao().insertOrReplace(regola);
		ApplicazioneRegola link = new ApplicazioneRegola();
		link.setPackagName(pkg);
		link.setRegolaFk(regola.getId());
		Read4MeService.getDaoSession().getApplicazioneRegolaDao().insert(link);
	}

	private List<EventoApplicativo> stored() {
		return new EventBo(runner.app).searchEvents(null, null, null, null, null);
	}

	private List<String> listed() {
		// Reads the descriptions in the home list's order, so comparing them with stored() also
		// checks the order.
		ListView list = (ListView) home.findViewById(ViewIds.ListViewId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			texts.add(((EventoApplicativo) list.getItemAtPosition(i)).getDescrizione());
		}
		return texts;
	}

	private List<String> spoken() {
		return shadowOf(tts).getSpokenTextList();
	}

	private void followUntil(BooleanSupplier done) throws Exception {
		// At most 200 rounds of 100 ms, about 20 s in all. On timeout it returns quietly, and the
		// assertions that follow report the failure.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			runner.follow(100);
		}
	}

	@Test
	public void enabledAppIsStoredListedAndSpokenOneAfterAnother() throws Exception {
		post("com.example.chat", true, "Marco", "Domani vieni a cena da noi?");
		post("com.example.chat", true, "Marco", "Porta anche il vino nero.");
		// the system posts the same notification again: it is neither stored nor read twice
		post("com.example.chat", true, "Marco", "Porta anche il vino nero.");
		// the screen stays free while the messages wait their turn to be read
		long start = System.currentTimeMillis();
		// A single idle must come back within 2 s, showing that posting does not block the main
		// thread while the messages wait to be read.
		runner.idle();
		assertTrue(System.currentTimeMillis() - start < 2000);
		// Three listed rows are the two messages plus the event already stored ahead of them; two
		// spoken texts show that the repeat was not read.
		followUntil(() -> listed().size() == 3 && spoken().size() == 2);

		String first = "Marco:\nDomani vieni a cena da noi?", second = "Marco:\nPorta anche il vino nero.";
		List<String> stored = new ArrayList<String>();
		for (EventoApplicativo event : stored()) {
			stored.add(event.getDescrizione());
		}
		// Index 0 holds the event stored before this test's posts, so only the entries after it
		// are compared.
		assertEquals(Arrays.asList(first, second), stored.subList(1, stored.size()));
		assertEquals(stored, listed());
		// Each spoken text is two tabs, then the title, a colon and a newline, then the body.
		assertEquals(Arrays.asList("\t\t" + first, "\t\t" + second), spoken());
	}

	@Test
	public void withoutABluetoothDeviceTheSpeakerIsOffAfterReading() throws Exception {
		// Bluetooth hands-free is preferred, no device is connected, and reading goes on without it
		SettingsUtil.setBooleanSetting("suoni_vivavoce_bluetooth", true);
		post("com.example.chat", true, "Marco", "Domani vieni a cena da noi?");
		// Waits until the text has been spoken and the engine no longer reports playing, then
		// allows 1.5 s more before checking the speaker.
		followUntil(() -> spoken().size() == 1 && !SoundUtility.isPlayingTTS());
		runner.follow(1500);
		assertFalse(((AudioManager) runner.app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
	}

	@Test
	public void appNotEnabledAndRulesDecideWhatIsStoredSpokenAndRemoved() throws Exception {
		rule("com.example.shop", "offerta", RegolaBase.Azione.Escludi, null, RegolaBase.ComportamentoRimozione.NessunaAzione);
		rule("com.example.chat", "Ciao", RegolaBase.Azione.Acquisci, "Salve", RegolaBase.ComportamentoRimozione.NessunaAzione);
		// An empty phrase with RimuoviDopoLettura; the test expects the chat notification to be
		// removed once it has been read.
		rule("com.example.chat", "", RegolaBase.Azione.Acquisci, null, RegolaBase.ComportamentoRimozione.RimuoviDopoLettura);

		// News is not enabled, shop is excluded by the "offerta" rule, and chat matches "Ciao", so
		// only chat should be stored and spoken.
		post("com.example.news", false, "Notizie", "Oggi piove in tutta Italia");
		post("com.example.shop", true, "Negozio", "Una nuova offerta per te");
		post("com.example.chat", true, "Marco", "Ciao, ci vediamo dopo cena");
		// Two active notifications left means the chat one was removed after reading, leaving news
		// and shop.
		followUntil(() -> listener.getActiveNotifications().length == 2 && spoken().size() == 1);

		List<EventoApplicativo> stored = stored();
		// Two events: the one present before the test, and the chat message with "Ciao" replaced
		// by "Salve".
		assertEquals(2, stored.size());
		assertEquals("Marco:\nSalve, ci vediamo dopo cena", stored.get(1).getDescrizione());
		// The chat event is stored flagged as read.
		assertTrue(stored.get(1).getEventoLetto());
		assertEquals(Arrays.asList("\t\tMarco:\nSalve, ci vediamo dopo cena"), spoken());
		for (StatusBarNotification left : listener.getActiveNotifications()) {
			assertTrue(!left.getPackageName().equals("com.example.chat"));
		}
	}
}
