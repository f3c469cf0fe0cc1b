package it.elredex.read4me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.preferenze.PreferenzeActivity;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.LocaleUtil;

/**
 * The home screen's jobs, run from the home screen as a user would: the reading controls, the
 * message popup, voice commands through the speech recognizer's shadow, and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	AppRunner runner;
	HomeActivity home;
	TextToSpeech tts;

	@Before
	public void start() throws Exception {
		runner = new AppRunner();
		tts = runner.startSpeaking();
		home = runner.last(HomeActivity.class);
		// a new process: no voice command awaited from an earlier test
		SoundUtility.setCommandWaiting(false);
	}

	@After
	public void stop() throws Exception {
		// the app's sound threads end before its database closes, as they would on a device
		followUntil(() -> !SoundUtility.isPlayingTTS());
		runner.follow(1000);
		runner.stop();
	}

	/** Messages arrive from an app; the home list then shows them after the welcome message. */
	private void messages(String... texts) throws Exception {
		popupSeconds(1);
		for (String text : texts) {
			new EventBo(home).createNotificationEvent(text, "com.example.chat", null);
		}
		int count = spoken().size() + texts.length;
		followUntil(() -> spoken().size() >= count && !SoundUtility.isPlayingTTS() && !popupShowing());
		home.recreate();
		runner.follow(200);
	}

	/** The user sets how long the message popup stays open. */
	private void popupSeconds(int seconds) {
		SettingsUtil.getSetting("time_out_popup_msg").setValore(Integer.toString(seconds));
	}

	/** The message popup (message_dialog) on screen, if any. */
	private Dialog popup() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(ViewIds.textTimeToClose) != null) {
				return dialog;
			}
		}
		return null;
	}

	private boolean popupShowing() {
		return popup() != null;
	}

	private List<String> spoken() {
		return shadowOf(tts).getSpokenTextList();
	}

	/** What was spoken from that index on, as text (runs of repeated marks collapsed, as the reader does). */
	private List<String> spokenFrom(int index) {
		List<String> texts = new ArrayList<String>();
		for (String text : spoken().subList(index, spoken().size())) {
			texts.add(LocaleUtil.collapseRepeats(text.trim()));
		}
		return texts;
	}

	private List<String> texts(String... texts) {
		List<String> list = new ArrayList<String>();
		for (String text : texts) {
			list.add(LocaleUtil.collapseRepeats(text));
		}
		return list;
	}

	private void followUntil(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			runner.follow(100);
		}
	}

	private void click(int id) throws Exception {
		home.findViewById(id).performClick();
		runner.follow(200);
		followUntil(() -> !SoundUtility.isPlayingTTS());
	}

	/** The message popup's OK. */
	private void ok() throws Exception {
		popup().findViewById(ViewIds.dialogButtonOK).performClick();
		runner.follow(100);
	}

	/** Holds a button down for a while, then lets it go. */
	private void hold(int id) throws Exception {
		View button = home.findViewById(id);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		runner.follow(1500);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
		runner.follow(300);
	}

	/** Calls a step of the home screen that lies past a licence check. */
	private void call(String method) throws Exception {
		Method m = HomeActivity.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(home);
	}

	/** What the listening menu item does once its licence check lets it through. */
	private void listenPastLicenceCheck() throws Exception {
		SettingsUtil.setBooleanSetting("ascolto_attivo", true);
		call("startListening");
		home.updateMenuItems();
	}

	private SpeechRecognizer listening() throws Exception {
		followUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
				&& !shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
		return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
	}

	/** The recognizer hears a phrase; the app handles it and listens again. */
	private void hear(String phrase) throws Exception {
		SpeechRecognizer recognizer = listening();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(phrase)));
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		shadowOf(recognizer).triggerOnResults(results);
		answered(recognizer);
	}

	/** Waits until the app listens again and has said what it had to say. */
	private void answered(SpeechRecognizer recognizer) throws Exception {
		followUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != recognizer);
		runner.follow(1000);
		followUntil(() -> !SoundUtility.isPlayingTTS());
	}

	/** The recognizer fails to hear anything. */
	private void hearNothing() throws Exception {
		SpeechRecognizer recognizer = listening();
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		answered(recognizer);
	}

	/** The screen a menu item opens. */
	private String opens(int menuItem) throws Exception {
		shadowOf(home).clickMenuItem(menuItem);
		Intent intent = null;
		for (int i = 0; i < 100 && (intent = shadowOf(runner.app).getNextStartedActivity()) == null; i++) {
			runner.idle();
			Thread.sleep(20);
		}
		return intent.getComponent().getClassName();
	}

	/** Sends a report from the menu; returns the log file that the mail it starts carries. */
	private String sendReport() throws Exception {
		shadowOf(home).clickMenuItem(ViewIds.MENU_INVIA_SEGNALAZIONE);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runner.follow(100);
		Intent chooser = runner.outside.get(runner.outside.size() - 1);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail.getParcelableExtra(Intent.EXTRA_STREAM).toString();
	}

	/** A rule, saved as the rule screens save it, that asks before reading any message of that app. */
	private void askBeforeReading(String pkg) {
		Regola regola = new Regola();
		regola.setNome("conferma");
		regola.setAttivo(true);
		regola.setAzione(RegolaBase.Azione.Acquisci);
		regola.setCondizione(RegolaBase.Condizione.Contiene);
		regola.setTipoArgomentoCondizione(RegolaBase.TipoArgomentoCondizione.Frase);
		regola.setFraseDaCercare("");
		regola.setTipoSostituzioneTestoAcquisito(RegolaBase.TipoSostituzioneTestoAcquisito.Nessuna);
		regola.setComportamentoLettura(RegolaBase.ComportamentoLettura.LeggiDopoConferma);
		regola.setComportamentoRimozione(RegolaBase.ComportamentoRimozione.NessunaAzione);
		Read4MeService.getDaoSession().getRegolaDao().insertOrReplace(regola);
		ApplicazioneRegola link = new ApplicazioneRegola();
		link.setPackagName(pkg);
		link.setRegolaFk(regola.getId());
		Read4MeService.getDaoSession().getApplicazioneRegolaDao().insert(link);
	}

	private String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(ViewIds.title)).getText().toString();
	}

	private int icon() {
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(1).getSmallIcon().getResId();
	}

	@Test
	public void readingControlsSpeakTheMessagesInOrder() throws Exception {
		messages("uno", "due", "tre");
		popupSeconds(5);
		int from = spoken().size();
		// a tap reads that row; play reads on from the cursor; back and forward move it
		home.listView.performItemClick(null, 1, 0);
		runner.follow(200);
		followUntil(() -> !SoundUtility.isPlayingTTS());
		ok();
		click(ViewIds.playButton);
		ok();
		click(ViewIds.backButton);
		click(ViewIds.backButton);
		click(ViewIds.playButton);
		ok();
		click(ViewIds.forwardButton);
		click(ViewIds.playButton);
		ok();
		// holding back, then forward, steps the cursor to either end of the list
		hold(ViewIds.backButton);
		assertEquals(0, HomeActivity.cursorPosition);
		hold(ViewIds.forwardButton);
		assertEquals(3, HomeActivity.cursorPosition);
		// with repeat on, each popup's countdown leads to the next message, up to the last
		click(ViewIds.backButton);
		popupSeconds(1);
		click(ViewIds.repeatButton);
		click(ViewIds.playButton);
		followUntil(() -> spoken().size() >= from + 6 && !SoundUtility.isPlayingTTS() && !popupShowing());
		runner.follow(1500);
		assertEquals(texts("uno", "due", "uno", "tre", "due", "tre"), spokenFrom(from));
	}

	@Test
	public void popupOpensOnANewMessageAndClosesByItsCountdown() throws Exception {
		popupSeconds(2);
		new EventBo(home).createNotificationEvent("quattro", "com.example.chat", null);
		followUntil(this::popupShowing);
		Dialog popup = popup();
		assertEquals("quattro", ((TextView) popup.findViewById(ViewIds.text)).getText().toString());
		runner.follow(500);
		assertTrue(popup.isShowing());
		assertTrue(((TextView) popup.findViewById(ViewIds.textTimeToClose)).getText().toString().matches("[12] sec. "));
		followUntil(() -> !popup.isShowing());
		assertFalse(popup.isShowing());
		// closing the popup brings the new message into the list
		runner.follow(300);
		ListView list = home.listView;
		assertEquals("quattro", ((EventoApplicativo) list.getItemAtPosition(list.getCount() - 1)).getDescrizione());
		// a row that showed the message, reused for the welcome message, keeps neither its unread mark nor its app link
		View row = list.getAdapter().getView(list.getCount() - 1, null, list);
		row = list.getAdapter().getView(0, row, list);
		assertNull(((ImageView) row.findViewById(ViewIds.img_da_leggere)).getDrawable());
		assertFalse(row.findViewById(ViewIds.img_tipo_evento).hasOnClickListeners());
	}

	@Test
	public void longMessageIsSpokenWholeInPiecesOneAfterAnother() throws Exception {
		String text = String.join(" ", Collections.nCopies(200, "Ci vediamo domani sera."));
		popupSeconds(1);
		int from = spoken().size();
		new EventBo(home).createNotificationEvent(text, "com.example.chat", null);
		followUntil(() -> spoken().size() >= from + 2 && !SoundUtility.isPlayingTTS() && !popupShowing());
		assertEquals(text, String.join("", spoken().subList(from, spoken().size())).trim());
		// the second piece is queued after the first, not in its place
		assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());
	}

	@Test
	public void voiceCommandsMoveTheReadingAndReadAPage() throws Exception {
		messages("uno", "due", "tre");
		listenPastLicenceCheck();
		assertEquals(DrawableResources.ic_launcher_notify_bar_listen_on, icon());
		// listening turned on again while the recognizer listens: a new one takes its place
		SpeechRecognizer first = listening();
		call("startListening");
		followUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != first);
		assertTrue(shadowOf(first).isDestroyed());
		assertEquals(3, HomeActivity.cursorPosition);
		int from = spoken().size();
		hear("ascolta comando");
		hear("indietro di 2");
		hear("salta");
		String prompt = home.getString(StringResources.speech_prompt);
		assertEquals(texts(prompt,
				MessageFormat.format(home.getString(StringResources.speech_vado_indietro_di_n_posizioni), 2), "uno", prompt,
				home.getString(StringResources.speech_salto_prossimo_messaggio), "tre", prompt), spokenFrom(from));
		// from the welcome message, which comes from no app, "next mail" steps over what is not mail
		hold(ViewIds.backButton);
		from = spoken().size();
		hear("prossima email");
		assertEquals(texts(home.getString(StringResources.speech_vado_alla_prossima_email), "tre", prompt), spokenFrom(from));

		// the page reader reads the articles of a page, whatever quotes their links have, and a
		// title that is part of an earlier one is an article of its own
		File page = new File(Files.createTempDirectory("pagina").toFile(), "notizie.html");
		Files.write(page.toPath(), ("<html><body>"
				+ "<article><a href='/piove'>Leggi</a><header><h2>Piove a Roma</h2></header><p>Da domani.</p></article>"
				+ "<article><header><h2>Sole a Milano</h2></header><p>Tutta la settimana.</p></article>"
				+ "<article><header><h2>Roma</h2></header><p>Traffico in centro.</p></article>"
				+ "</body></html>").getBytes(StandardCharsets.UTF_8));
		from = spoken().size();
		hear("leggi url " + Uri.fromFile(page));
		int start = from;
		followUntil(() -> spokenFrom(start).contains("Articolo 3 : Roma."));
		assertTrue(spokenFrom(from).containsAll(texts("Articolo 1 : Piove a Roma.", "Articolo 2 : Sole a Milano.", "Articolo 3 : Roma.")));
	}

	@Test
	public void unrecognisedOrFailedListeningAsksAgainThenStopsListening() throws Exception {
		listenPastLicenceCheck();
		hear("ascolta comando");
		int from = spoken().size();
		hear("bla bla");
		hear("bla bla");
		hear("bla bla");
		String notUnderstood = home.getString(StringResources.speech_non_ho_capito);
		String again = home.getString(StringResources.speech_puoi_ripetere);
		String busy = home.getString(StringResources.speech_forse_sei_occupato);
		String later = home.getString(StringResources.speech_a_dopo);
		assertEquals(texts(notUnderstood, again, notUnderstood, again, busy, later), spokenFrom(from));
		// commands are no longer obeyed: the app waits for its activation words
		from = spoken().size();
		hear("salta");
		assertEquals(texts(), spokenFrom(from));

		// a recognizer that keeps failing is retried, then listening for commands stops
		hear("ascolta comando");
		from = spoken().size();
		hearNothing();
		hearNothing();
		hearNothing();
		assertEquals(texts(busy, later), spokenFrom(from));
	}

	@Test
	public void menuJobs() throws Exception {
		// reading paused and active again: the service's notification icon follows
		shadowOf(home).clickMenuItem(ViewIds.MENU_LETTURA_ATTIVA);
		assertEquals(DrawableResources.ic_launcher_notify_bar_no_speak, icon());
		shadowOf(home).clickMenuItem(ViewIds.MENU_LETTURA_IN_PAUSA);
		assertEquals(DrawableResources.ic_launcher_notify_bar, icon());

		// clearing the messages, past the licence check a free user meets
		call("confirmClearMessages");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runner.follow(100);
		// the emptied log gets its welcome event again, and the list shows just that
		assertEquals(1, new EventBo(home).searchEvents(null, null, null, null, null).size());
		assertEquals(1, ((ListView) home.findViewById(ViewIds.ListViewId)).getAdapter().getCount());
		// the welcome message is titled by its kind, in its popup and when tapped
		String welcome = home.getString(StringResources.label_tipo_evento_benvenuto);
		followUntil(this::popupShowing);
		assertEquals(welcome, title(popup()));
		ok();
		home.listView.performItemClick(null, 0, 0);
		runner.follow(200);
		assertEquals(welcome, title(popup()));
		ok();

		// settings, apps to read and filter management
		assertEquals(PreferenzeActivity.class.getName(), opens(ViewIds.MENU_IMPOSTAZIONI));
		assertEquals(ConfiguraAppsDaLeggereActivity.class.getName(), opens(ViewIds.MENU_SELEZIONA_APPS));
		assertEquals(GestioneFiltriActivity.class.getName(), opens(ViewIds.MENU_GESTIONE_FILTRI));

		// the voice-command list and its filter
		shadowOf(home).clickMenuItem(ViewIds.MENU_INFO_COMANDI_VOCALI);
		runner.follow(300);
		ElencoComandiVocaliActivity info = runner.last(ElencoComandiVocaliActivity.class);
		ListView commands = (ListView) info.findViewById(ViewIds.lv_comandi_vocali);
		int all = commands.getCount();
		((Spinner) info.findViewById(ViewIds.spinner_app_comandi_vocali)).setSelection(1);
		runner.follow(300);
		assertTrue(commands.getCount() > 0 && commands.getCount() < all);

		// send report: the log goes to the download folder and a mail is started with it; a report
		// sent in the afternoon keeps its own file beside the one sent at the same minute of the
		// morning (the same instant seen from time zones twelve hours apart)
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", -Math.min(hour, 12))));
			String log = sendReport();
			assertTrue(log, log.startsWith("file://" + new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS))
					&& log.endsWith("_log-read4me.log"));
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - Math.min(hour, 12))));
			assertNotEquals(log, sendReport());
		} finally {
			TimeZone.setDefault(zone);
		}

		// privacy policy in the browser
		shadowOf(home).clickMenuItem(ViewIds.MENU_PRIVACY_POLICY);
		runner.follow(100);
		Intent browser = runner.outside.get(runner.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http"));

		// Back asks to confirm the exit; confirming stops the service and closes the screen
		int[] destroyed = {0};
		runner.app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
					if (method.getName().equals("onActivityDestroyed") && args[0] == home) {
						destroyed[0]++;
					}
					return null;
				}));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runner.idle();
		assertEquals(Read4MeService.class.getName(), shadowOf(runner.app).getNextStoppedService().getComponent().getClassName());
		assertTrue(home.isFinishing());
		// the system then destroys it once, and its cursor thread ends with it
		runner.stop();
		assertEquals(1, destroyed[0]);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof CursorPositionThread && ((CursorPositionThread) thread).activity == home) {
				thread.join(1000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void travelStartListensAndTheVoiceDialogClosesWhenNothingCanBeSpoken() throws Exception {
		// a travel starts through the event command that the home screen receives: listening begins
		SettingsUtil.setBooleanSetting("attiva_ascolto_durante_viaggio", true);
		runner.app.sendBroadcast(new Intent("it.elredex.EventCommand").putExtra(Intent.EXTRA_TEXT, "INIZIO_VIAGGIO"));
		runner.follow(500);
		assertTrue(SettingsUtil.readBooleanSetting("ascolto_attivo"));
		// reading only through a Bluetooth hands-free, and none is connected: nothing is spoken,
		// yet "niente" still closes the voice dialog
		SettingsUtil.setBooleanSetting("suoni_vivavoce_bluetooth", true);
		SettingsUtil.setBooleanSetting("leggi_anche_senza_vivavoce_bluetooth", false);
		hear("ascolta comando");
		Dialog voice = home.dialog;
		assertTrue(voice.isShowing());
		hear("niente");
		followUntil(() -> !voice.isShowing());
		assertFalse(voice.isShowing());
	}

	@Test
	public void yesToAReadingRequestWhileReadingIsPausedShowsTheMessage() throws Exception {
		// reading is paused, and a message comes from an app whose rule asks before reading
		popupSeconds(1);
		askBeforeReading("com.example.chat");
		shadowOf(home).clickMenuItem(ViewIds.MENU_LETTURA_ATTIVA);
		new EventBo(home).createNotificationEvent("cinque", "com.example.chat", null);
		// the app asks whether to read it, then listens for the answer
		SpeechRecognizer recognizer = listening();
		followUntil(() -> !popupShowing() && !SoundUtility.isPlayingTTS());
		// "si": nothing can be spoken, yet the message is shown
		popupSeconds(5);
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("si")));
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		shadowOf(recognizer).triggerOnResults(results);
		followUntil(this::popupShowing);
		assertEquals("cinque", ((TextView) popup().findViewById(ViewIds.text)).getText().toString());
	}
}
