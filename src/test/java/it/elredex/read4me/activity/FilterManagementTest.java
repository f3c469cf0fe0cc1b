/*
 * Drives filter management with real tabs. setUp prepares RealTabs before any TabActivity starts,
 * installs Chat already enabled for reading, and starts Read4MeService, whose DAO session the
 * tests use to insert and count rules and dictionaries; tearDown destroys it. Helpers open screens
 * through the runner, switch tabs, tap rows and press dialog buttons, each followed by
 * runner.follow so that the screens an action starts are collected. Tests cover creating, editing
 * and deleting rules and dictionaries, the free user's purchase dialog, form sections shown by
 * spinners, linking apps per package, and Back's save question.
 */
package it.elredex.read4me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.RealTabs;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.read4me.service.Read4MeService;

/**
 * Filter management as a user runs it: the tabs of GestioneFiltriActivity (run by the real tab host),
 * the rule and dictionary forms, and the apps linked to a rule. The service gives the screens their
 * database session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Host.class, RealTabs.Spec.class})
public class FilterManagementTest {

	// installed in setUp with the label Chat and enabled for reading by install().
	private static final String CHAT = "com.example.chat";
	// Compared word for word with the dialog message, so any change to the app's text breaks these
	// checks.
	private static final String PRO_ONLY = "Questa funzione è disponibile solo nella versione Pro. Acquistala per abilitarla.";

	// Built anew in each setUp, after RealTabs.prepare, so no state carries over between tests.
	AppRunner runner;
	ServiceController<Read4MeService> service;

	@Before
	public void setUp() throws Exception {
		// Runs before the runner starts any screen, so the first GestioneFiltriActivity already
		// finds the sandbox flag and the LoadedApk prepared.
		RealTabs.prepare();
		runner = new AppRunner();
		install(CHAT);
		// The service is created and given a start command (flags 0, start id 1) before any screen
		// opens, since both the tests and the screens reach the database through
		// Read4MeService.getDaoSession().
		service = Robolectric.buildService(Read4MeService.class, new Intent(runner.app, Read4MeService.class)).create().startCommand(0, 1);
	}

	@After
	public void tearDown() {
		// Destroying the service here means each test's setUp starts a new one.
		service.destroy();
	}

	/** Installs an app labelled Chat, which the user enabled among the apps to read. */
	void install(String packageName) {
		runner.install(packageName, "Chat");
		// For com.example.chat this stores "com.example.chat.attivaRicezioneNotifica" as true.
		SpeechFallback.putBoolean(runner.app, packageName + ".attivaRicezioneNotifica", true);
	}

	/** Filter management as the home menu opens it (HomeNavigationTask). */
	GestioneFiltriActivity filters() throws Exception {
		// A fresh filter screen each call, so its tabs reload what the tests stored in the
		// meantime.
		return (GestioneFiltriActivity) runner.start(new Intent(runner.app, GestioneFiltriActivity.class), 100);
	}

	/** The tab's activity, once the user chose the tab and its list has loaded. */
	Activity tab(GestioneFiltriActivity filters, int index) throws Exception {
		// Choosing the tab makes the real tab host start that tab's activity; follow lets it load
		// its list before getCurrentActivity returns it.
		filters.getTabHost().setCurrentTab(index);
		runner.follow(600);
		return filters.getCurrentActivity();
	}

	/** The tab that the last filter management screen opened on (the forms open it on theirs). */
	Activity currentTab() throws Exception {
		// After a save, the forms open a filter screen on their own tab. last() takes the newest
		// one, and selecting its current tab again returns that tab's loaded activity.
		GestioneFiltriActivity filters = runner.last(GestioneFiltriActivity.class);
		return tab(filters, filters.getTabHost().getCurrentTab());
	}

	Activity open(Class<? extends Activity> screen, String extra, Long id) throws Exception {
		Intent intent = new Intent(runner.app, screen);
		// Without an extra the form opens for a new item. With one, the id is passed as a Long, so
		// Java picks putExtra(String, Serializable); the value stored is still a Long.
		if (extra != null) {
			intent.putExtra(extra, id);
		}
		return runner.start(intent, 300);
	}

	void tap(ListView list, int position) throws Exception {
		// The shadow builds the row and calls the list's item-click listener; follow then collects
		// any screen or dialog the click opens.
		shadowOf(list).performItemClick(position);
		runner.follow(300);
	}

	AlertDialog dialog() {
		// The latest dialog of the test, or null if none has been shown; the cast expects an
		// AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	void press(int button) throws Exception {
		// button is a DialogInterface constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE. follow
		// lets the dialog's handler and anything it starts run.
		dialog().getButton(button).performClick();
		runner.follow(300);
	}

	void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	void select(Activity activity, int id, int position) throws Exception {
		((Spinner) activity.findViewById(id)).setSelection(position);
		// A spinner reports a new selection through a later callback; follow lets the form's
		// listener run before the test checks the sections.
		runner.follow(50);
	}

	boolean shown(Activity activity, int id) {
		// INVISIBLE and GONE both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The texts of a row of the list, in the order of the ids. */
	String row(ListView list, int position, int... ids) {
		// The row is built fresh by the adapter, so it shows the current data and not a recycled
		// view.
		View row = list.getAdapter().getView(position, null, list);
		String texts = "";
		for (int id : ids) {
			// Texts are joined with "|": name, description and apps give "Saluti|Saluti
			// cordiali|Chat". An empty first text adds no bar, so "" then "x" gives "x".
			texts += (texts.isEmpty() ? "" : "|") + ((TextView) row.findViewById(id)).getText();
		}
		return texts;
	}

	int onOffIcon(ListView list) {
		View row = list.getAdapter().getView(0, null, list);
		// Only the first row is checked; the drawable's resource id is compared with
		// DrawableResources.enable or disable.
		return shadowOf(((ImageView) row.findViewById(ViewIds.img_on_off)).getDrawable()).getCreatedFromResId();
	}

	/** Saves the form from the question that Back asks. */
	void backAndSave(Activity form) throws Exception {
		// On a changed form, Back asks whether to save. The positive button saves, after which the
		// form must be finishing.
		form.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
	}

	@Test
	public void ruleIsCreatedListedSummarisedEditedDeactivatedAndDeleted() throws Exception {
		// A free user who asks for a new rule gets the purchase dialog, and no form.
		shadowOf((Activity) filters()).clickMenuItem(ViewIds.MENU_CREA_FILTRO);
		// follow collects anything the menu item started; the purchase dialog shows instead.
		runner.follow(100);
		assertEquals(PRO_ONLY, message());
		// The filter screen is still the only activity collected, so no form was opened.
		assertEquals(1, runner.activities.size());

		// What lies past the check: the form with no "regolaId".
		Activity form = open(ModificaRegolaActivity.class, null, null);
		type(form, ViewIds.nome_regola, "Saluti");
		type(form, ViewIds.descrizione_regola, "Saluti cordiali");
		((CheckBox) form.findViewById(ViewIds.flag_utente_attivo)).setChecked(true);
		type(form, ViewIds.frase_da_cercare, "ciao");
		// Reading mode 1 with replacement type 1 and "salve" produces the summary text "In
		// lettura: 'ciao' sostituito con 'salve'." checked further down.
		select(form, ViewIds.comportamentoLettura, 1);
		select(form, ViewIds.tipo_sostituzione_da_leggere, 1);
		type(form, ViewIds.frase_da_sostituire_da_leggere, "salve");
		backAndSave(form);

		// The rule tab lists it; from there it opens, and Chat is linked to it.
		ElencoRegoleActivity rules = (ElencoRegoleActivity) currentTab();
		// " --- " in the apps column means no app is linked yet.
		assertEquals("Saluti|Saluti cordiali| --- ", row(rules.getListView(), 0, ViewIds.label_nome_regola_elenco, ViewIds.descrizione_regola, ViewIds.descrizione_elenco_app));
		tap(rules.getListView(), 0);
		// Clicking the associata_a field opens the screen that links apps to this rule.
		runner.last(ModificaRegolaActivity.class).findViewById(ViewIds.associata_a).performClick();
		runner.follow(300);
		AssociaAppsARegolaActivity link = runner.last(AssociaAppsARegolaActivity.class);
		// Spinner position 3 lists Chat among the apps, as the later link tests also show.
		select(link, ViewIds.spinnerTipologiaApp, 3);
		tap(link.listView, Arrays.asList(link.appNames).indexOf("Chat"));

		// A new filter screen, so the summary and rule tabs reload with the link just made.
		GestioneFiltriActivity filters = filters();
		RiepilogoFiltriActivity summary = (RiepilogoFiltriActivity) tab(filters, 0);
		assertEquals("Chat|'Saluti'|In lettura: 'ciao' sostituito con 'salve'.", row(summary.getListView(), 0, ViewIds.label_nome_app, ViewIds.elenco_regole_app, ViewIds.descrizione_in_lettura));
		assertTrue(row(summary.getListView(), 0, ViewIds.descrizione_lettura).contains("'ciao'"));
		rules = (ElencoRegoleActivity) tab(filters, 1);
		assertEquals("Saluti|Saluti cordiali|Chat", row(rules.getListView(), 0, ViewIds.label_nome_regola_elenco, ViewIds.descrizione_regola, ViewIds.descrizione_elenco_app));
		// The new rule was saved with its active box ticked, so its row shows the enable icon.
		assertEquals(DrawableResources.enable, onOffIcon(rules.getListView()));

		// An active rule can't be deleted; edited and deactivated, it leaves the summary.
		tap(rules.getListView(), 0);
		form = runner.last(ModificaRegolaActivity.class);
		// The edit form shows the linked app's label in associata_a.
		assertEquals("Chat", ((EditText) form.findViewById(ViewIds.associata_a)).getText().toString());
		shadowOf(form).clickMenuItem(ViewIds.MENU_CANCELLA_FILTRO);
		// While the rule is active, the delete item only explains why and deletes nothing.
		assertEquals("La regola è attiva e non può essere cancellata: disattivala prima.", message());
		press(DialogInterface.BUTTON_NEGATIVE);
		type(form, ViewIds.descrizione_regola, "Saluti e baci");
		((CheckBox) form.findViewById(ViewIds.flag_utente_attivo)).setChecked(false);
		// Confirm saves the change; Cancel then closes the form, and the saved description shows
		// in the list below.
		form.findViewById(ViewIds.conferma_modifica_regola).performClick();
		form.findViewById(ViewIds.annulla_modifica_regola).performClick();
		assertTrue(form.isFinishing());
		filters = filters();
		summary = (RiepilogoFiltriActivity) tab(filters, 0);
		// A deactivated rule leaves the summary, whose row for Chat falls back to " --- ".
		assertEquals(" --- ", row(summary.getListView(), 0, ViewIds.elenco_regole_app));
		rules = (ElencoRegoleActivity) tab(filters, 1);
		assertEquals("Saluti|Saluti e baci|Chat", row(rules.getListView(), 0, ViewIds.label_nome_regola_elenco, ViewIds.descrizione_regola, ViewIds.descrizione_elenco_app));
		assertEquals(DrawableResources.disable, onOffIcon(rules.getListView()));

		// Deleted from the menu, after a confirmation.
		tap(rules.getListView(), 0);
		shadowOf(runner.last(ModificaRegolaActivity.class)).clickMenuItem(ViewIds.MENU_CANCELLA_FILTRO);
		// The question joins the rule's name and description.
		assertEquals("Vuoi cancellare la regola SalutiSaluti e baci?", message());
		// The question's negative button carries out the deletion, as the message that follows
		// shows.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Cancellazione eseguita.", message());
		press(DialogInterface.BUTTON_NEGATIVE);
		// Once deletion is done, the newest filter screen is on the rule tab, whose list is now
		// empty.
		rules = (ElencoRegoleActivity) currentTab();
		assertEquals(0, rules.getListAdapter().getCount());
	}

	@Test
	public void ruleSpinnersShowTheSectionsTheyGovern() throws Exception {
		Activity form = open(ModificaRegolaActivity.class, null, null);
		// A new rule shows only the phrase to search among these four sections.
		assertTrue(shown(form, ViewIds.layout_frase_da_cercare));
		assertFalse(shown(form, ViewIds.layout_dizionario));
		assertFalse(shown(form, ViewIds.layout_frase_da_sostituire_acquisito));
		assertFalse(shown(form, ViewIds.layout_frase_da_sostituire_da_leggere));
		// Position 1 of each spinner swaps the phrase for the dictionary and shows both
		// replacement sections.
		select(form, ViewIds.tipo_argomento, 1);
		select(form, ViewIds.tipo_sostituzione_acquisito, 1);
		select(form, ViewIds.tipo_sostituzione_da_leggere, 1);
		assertFalse(shown(form, ViewIds.layout_frase_da_cercare));
		assertTrue(shown(form, ViewIds.layout_dizionario));
		assertTrue(shown(form, ViewIds.layout_frase_da_sostituire_acquisito));
		assertTrue(shown(form, ViewIds.layout_frase_da_sostituire_da_leggere));
		// Position 2 of the acquired replacement and position 0 of the reading replacement hide
		// their sections again.
		select(form, ViewIds.tipo_sostituzione_acquisito, 2);
		select(form, ViewIds.tipo_sostituzione_da_leggere, 0);
		assertFalse(shown(form, ViewIds.layout_frase_da_sostituire_acquisito));
		assertFalse(shown(form, ViewIds.layout_frase_da_sostituire_da_leggere));

		// A stored rule opens with the sections of its own choices.
		Regola regola = new Regola(null, "Parole", "Per dizionario", false, 0, false, 0, 1, "", 0, 3, 1, "x", 0, "", null);
		// The insert gives the rule its id, which the form is opened with next.
		Read4MeService.getDaoSession().getRegolaDao().insert(regola);
		form = open(ModificaRegolaActivity.class, "regolaId", regola.getId());
		// The form sets its sections from the stored rule's values, not from spinner changes.
		assertTrue(shown(form, ViewIds.layout_dizionario));
		assertFalse(shown(form, ViewIds.layout_frase_da_cercare));
		assertTrue(shown(form, ViewIds.layout_frase_da_sostituire_acquisito));
	}

	@Test
	public void appIsLinkedAndUnlinkedByTickingIt() throws Exception {
		// Inserted directly so the link screen opens on an existing rule with no apps linked.
		Regola regola = new Regola(null, "Chat", "Solo chat", true, 0, false, 0, 0, "", 0, 3, 0, "", 0, "", null);
		Read4MeService.getDaoSession().getRegolaDao().insert(regola);
		AssociaAppsARegolaActivity link = (AssociaAppsARegolaActivity) open(AssociaAppsARegolaActivity.class, "regolaId", regola.getId());
		// The spinner starts on the apps linked to the rule: none.
		assertEquals(0, link.appNames.length);
		// Position 1 lists Chat and the app itself, Read4Me.
		select(link, ViewIds.spinnerTipologiaApp, 1);
		assertEquals(Arrays.asList("Chat", "Read4Me"), Arrays.asList(link.appNames));
		tap(link.listView, 0);
		// The rule caches its linked apps; resetting makes the next getApplicazioni read them from
		// the database again.
		regola.resetApplicazioni();
		assertEquals(CHAT, regola.getApplicazioni().get(0).getPackagName());

		// Position 0 lists only the apps linked to the rule, and each shows checked.
		select(link, ViewIds.spinnerTipologiaApp, 0);
		assertEquals(Arrays.asList("Chat"), Arrays.asList(link.appNames));
		assertTrue(link.listView.isItemChecked(0));
		// Unticking the linked row removes the link.
		tap(link.listView, 0);
		regola.resetApplicazioni();
		assertTrue(regola.getApplicazioni().isEmpty());

		// The text filters the list whatever the case; reset clears it.
		select(link, ViewIds.spinnerTipologiaApp, 3);
		// "CHA" matches "Chat" whatever the case.
		type(link, ViewIds.etFiltro, "CHA");
		assertEquals(Arrays.asList("Chat"), Arrays.asList(link.appNames));
		link.findViewById(ViewIds.reset_filtro).performClick();
		// Reset clears the filter, and position 3 shows Chat and Read4Me again.
		assertEquals(2, link.appNames.length);

		// "Tutte" links the other app and keeps the one already linked.
		tap(link.listView, 0);
		((CheckBox) link.findViewById(ViewIds.checkBoxSeleziona)).setChecked(true);
		regola.resetApplicazioni();
		// The select-all box links Read4Me and keeps Chat without adding it twice, so the rule
		// holds 2 links.
		assertEquals(2, regola.getApplicazioni().size());
	}

	@Test
	public void appsSharingALabelKeepTheirOwnPackages() throws Exception {
		String twin = CHAT + ".twin";
		// The twin gets the same label, Chat, and is enabled too.
		install(twin);
		RiepilogoFiltriActivity summary = (RiepilogoFiltriActivity) tab(filters(), 0);
		// Compared as sets, so the summary may list the two packages in either order but must keep
		// both.
		assertEquals(new HashSet<String>(Arrays.asList(CHAT, twin)), new HashSet<String>(Arrays.asList(summary.packageNames)));

		Regola regola = new Regola(null, "Chat", "Solo chat", true, 0, false, 0, 0, "", 0, 3, 0, "", 0, "", null);
		Read4MeService.getDaoSession().getRegolaDao().insert(regola);
		AssociaAppsARegolaActivity link = (AssociaAppsARegolaActivity) open(AssociaAppsARegolaActivity.class, "regolaId", regola.getId());
		select(link, ViewIds.spinnerTipologiaApp, 3);
		// Two Chat rows, one per package, ahead of Read4Me.
		assertEquals(Arrays.asList("Chat", "Chat", "Read4Me"), Arrays.asList(link.appNames));
		tap(link.listView, 0);
		tap(link.listView, 1);
		regola.resetApplicazioni();
		Set<String> linked = new HashSet<String>();
		for (ApplicazioneRegola app : regola.getApplicazioni()) {
			linked.add(app.getPackagName());
		}
		// Each row linked its own package, so both appear once among the rule's links.
		assertEquals(new HashSet<String>(Arrays.asList(CHAT, twin)), linked);
	}

	@Test
	public void dictionaryWithWordsIsSavedListedAndReadByARule() throws Exception {
		// The "create dictionary" item shows on the dictionary tab; a free user gets the purchase dialog.
		GestioneFiltriActivity filters = filters();
		// The create-dictionary menu item is offered only on the dictionary tab, so that tab is
		// chosen first.
		tab(filters, 2);
		shadowOf((Activity) filters).clickMenuItem(ViewIds.MENU_CREA_DIZIONARIO);
		assertEquals(PRO_ONLY, message());
		Activity form = open(ModificaDizionarioActivity.class, null, null);
		type(form, ViewIds.nome_dizionario, "Titoli");
		type(form, ViewIds.descrizione_dizionario, "Abbreviazioni");
		// Saving through Back's question leaves the filter screen on the dictionary tab.
		backAndSave(form);

		ElencoDizionariActivity list = (ElencoDizionariActivity) currentTab();
		// Tapping the saved dictionary opens its form with the word list.
		tap(list.getListView(), 0);
		ModificaDizionarioActivity words = runner.last(ModificaDizionarioActivity.class);
		word(words, -1, "dr", "dottore");
		word(words, -1, "sig", "signore");
		// Position 0 is "dr", so this edit turns its replacement from "dottore" into "dottor".
		// Labels read "name -> replacement".
		word(words, 0, "dr", "dottor");
		assertEquals(Arrays.asList("dr -> dottor", "sig -> signore"), Arrays.asList(words.labels));
		// Row 1 is "sig", whose edit dialog holds the delete icon.
		tap((ListView) words.findViewById(ViewIds.ListViewVocaboli), 1);
		Dialog edit = ShadowDialog.getLatestDialog();
		edit.findViewById(ViewIds.img_cancella_vocabolo).performClick();
		assertEquals("Vuoi cancellare il vocabolo sig?", message());
		// The first negative press answers the delete question and the second answers the dialog
		// that follows; afterwards the word dialog is closed and "sig" is gone.
		press(DialogInterface.BUTTON_NEGATIVE);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(edit.isShowing());
		assertEquals(Arrays.asList("dr -> dottor"), Arrays.asList(words.labels));

		// Unchanged, Back goes straight to the list, which shows the dictionary with its word.
		words.onBackPressed();
		// With nothing changed, Back asks nothing, and the filter screen reopens on the dictionary
		// tab.
		list = (ElencoDizionariActivity) currentTab();
		// The apps column of a dictionary row shows its words, here only "dr".
		assertEquals("Titoli|Abbreviazioni|dr", row(list.getListView(), 0, ViewIds.label_nome_dizionario_elenco, ViewIds.descrizione_dizionario, ViewIds.descrizione_elenco_app));

		// A rule on the dictionary, linked to Chat, lengthens its words when a message is read.
		form = open(ModificaRegolaActivity.class, null, null);
		type(form, ViewIds.nome_regola, "Titoli");
		type(form, ViewIds.descrizione_regola, "Titoli per esteso");
		((CheckBox) form.findViewById(ViewIds.flag_utente_attivo)).setChecked(true);
		select(form, ViewIds.tipo_argomento, 1);
		// Type 1 uses a dictionary, and the spinner starts on "Titoli", the only one stored.
		assertEquals("Titoli", ((Spinner) form.findViewById(ViewIds.spinnerDizionario)).getSelectedItem());
		select(form, ViewIds.tipo_sostituzione_da_leggere, 2);
		backAndSave(form);
		// The only rule stored, so get(0) is the rule just saved.
		Regola regola = Read4MeService.getDaoSession().getRegolaDao().loadAll().get(0);
		// The link is written directly through the DAO, with a null id for the database to fill
		// in.
		Read4MeService.getDaoSession().getApplicazioneRegolaDao().insert(new ApplicazioneRegola(null, CHAT, regola.getId()));
		// Chat is linked to the rule, so reading its text turns "dr" into "dottor" through the
		// dictionary word edited above.
		assertEquals("Il dottor Rossi ti aspetta", TextRules.applyReadingRules("Il dr Rossi ti aspetta", CHAT, runner.app));
	}

	/** Adds a word with the form's + (position -1) or edits the word at that row, in its dialog. */
	void word(ModificaDizionarioActivity form, int position, String name, String replacement) throws Exception {
		// The + icon opens an empty word dialog, and tapping a row opens that word's dialog;
		// either way the latest dialog is filled in and confirmed.
		if (position < 0) {
			form.findViewById(ViewIds.img_crea_vocabolo).performClick();
		} else {
			tap((ListView) form.findViewById(ViewIds.ListViewVocaboli), position);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.id_vocabolo_nome)).setText(name);
		((EditText) dialog.findViewById(ViewIds.id_vocabolo_sostituisci_con)).setText(replacement);
		dialog.findViewById(ViewIds.id_vocabolo_dialog_ok).performClick();
	}

	@Test
	public void backOnAChangedFormAsksToSave() throws Exception {
		// Unchanged, Back goes straight back to the rules.
		Activity form = open(ModificaRegolaActivity.class, null, null);
		form.onBackPressed();
		// No dialog has been shown in this test yet, so a null latest dialog proves Back asked
		// nothing.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(form.isFinishing());
		runner.follow(100);
		// The forms return to the filter screen on tab 1, which holds the rule list.
		assertEquals(1, runner.last(GestioneFiltriActivity.class).getTabHost().getCurrentTab());

		// A ticked box asks; "No" leaves without saving.
		form = open(ModificaRegolaActivity.class, null, null);
		((CheckBox) form.findViewById(ViewIds.flag_non_inserire_titolo)).setChecked(true);
		form.onBackPressed();
		assertTrue(dialog().isShowing());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(form.isFinishing());
		// "No" saved nothing, so the rule table stays empty.
		assertEquals(0, Read4MeService.getDaoSession().getRegolaDao().count());

		// So does a changed spinner, and typed text on the dictionary form.
		form = open(ModificaRegolaActivity.class, null, null);
		// Only a spinner changes, and that alone is enough for Back to ask.
		select(form, ViewIds.azione, 2);
		form.onBackPressed();
		// The form stays open while the question shows; the negative press below leaves without
		// saving.
		assertFalse(form.isFinishing());
		press(DialogInterface.BUTTON_NEGATIVE);
		form = open(ModificaDizionarioActivity.class, null, null);
		type(form, ViewIds.nome_dizionario, "Nomi");
		form.onBackPressed();
		assertFalse(form.isFinishing());
		// Typed text on the dictionary form also makes Back ask.
		assertTrue(dialog().isShowing());
	}

	@Test
	public void confirmWithNoNameSavesNothing() throws Exception {
		Activity form = open(ModificaRegolaActivity.class, null, null);
		type(form, ViewIds.descrizione_regola, "Senza nome");
		// A blank name stops the save and shows a toast instead.
		form.findViewById(ViewIds.conferma_modifica_regola).performClick();
		assertEquals(0, Read4MeService.getDaoSession().getRegolaDao().count());
		assertEquals("Il campo Nome della regola è obbligatorio.", ShadowToast.getTextOfLatestToast());

		form = open(ModificaDizionarioActivity.class, null, null);
		type(form, ViewIds.descrizione_dizionario, "Senza nome");
		// The dictionary form likewise saves nothing without a name.
		form.findViewById(ViewIds.conferma_modifica_dizionario).performClick();
		assertEquals(0, Read4MeService.getDaoSession().getDizionarioDao().count());
	}

	@Test
	public void anIdThatLoadsNothingOpensTheFormForANewOne() throws Exception {
		// No dictionary has id -1, so the form opens empty and saves a new one.
		Activity form = open(ModificaDizionarioActivity.class, "dizionarioId", -1L);
		type(form, ViewIds.nome_dizionario, "Titoli");
		type(form, ViewIds.descrizione_dizionario, "Abbreviazioni");
		form.findViewById(ViewIds.conferma_modifica_dizionario).performClick();
		assertEquals(1, Read4MeService.getDaoSession().getDizionarioDao().count());

		// with that dictionary to choose from
		form = open(ModificaRegolaActivity.class, "regolaId", -1L);
		type(form, ViewIds.nome_regola, "Saluti");
		type(form, ViewIds.descrizione_regola, "Saluti cordiali");
		form.findViewById(ViewIds.conferma_modifica_regola).performClick();
		assertEquals(1, Read4MeService.getDaoSession().getRegolaDao().count());
	}

	@Test
	public void aPlainTextFieldOfTheFormsStaysATextField() throws Exception {
		Activity form = open(ModificaRegolaActivity.class, null, null);
		// A field built from attributes that declare inputType "text".
		MyEditText field = new MyEditText(form, Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "text").build());
		// The field adds the no-suggestions flag to the plain text class.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, field.getInputType());
	}
}
