/*
 * Stores rules, dictionaries and events in the database session of a started Read4MeService, then
 * reads them back through RuleManager, TextRules and EventBo. Each test gets its own service:
 * @Before creates and starts it, and @After destroys it. The helpers write rows the same way the
 * editing screens do. The tests then check which rules a package gets, which reading behaviour a
 * text gets, how text is rewritten, and how events are found, flagged and cleared.
 */
package it.elredex.read4me.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.DaoSession;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.read4me.service.Read4MeService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Rules, dictionaries and events stored through the calls the screens make, on the session the
 * started service opens, and read back by RuleManager, TextRules and EventBo.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleManagerTest {

	/**
	 * Every saved rule is linked to this package. Any other package name has no rule.
	 */
	private static final String PKG = "com.example.chat";
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<Read4MeService> service;
	private DaoSession session;

	@Before
	public void startService() {
		// The session is fetched only after create and startCommand, so it is the one the running
		// service opened.
		service = Robolectric.buildService(Read4MeService.class, new Intent(app, Read4MeService.class)).create().startCommand(0, 1);
		session = Read4MeService.getDaoSession();
	}

	@After
	public void stopService() {
		// Pairs with the create in startService, so each test's service is torn down.
		service.destroy();
	}

	/** What ModificaRegolaActivity.saveRule and then AssociaAppsItemClickListener store. */
	private Regola saveRule(RegolaBase.TipoArgomentoCondizione tipo, String frase, Long dizionarioFk) {
		// The rule is a Contiene rule with the Acquisci action. It swaps in "salve" on acquisition
		// and reads with LeggiDopoConferma. tipo chooses whether frase or the dictionary at
		// dizionarioFk is matched.
		Regola regola = new Regola();
		regola.setNome("regola");
		regola.setDescrizioneBreve("descrizione");
		regola.setFraseDaCercare(frase);
		regola.setDizionarioFk(dizionarioFk);
		regola.setTestoDaUsareInAcquisizione("salve");
		regola.setTestoDaUsareInLettura("");
		regola.setAttivo(true);
		regola.setRimuoviTitolo(false);
		regola.setAzione(RegolaBase.Azione.Acquisci);
		regola.setCondizione(RegolaBase.Condizione.Contiene);
		regola.setTipoArgomentoCondizione(tipo);
		regola.setComportamentoLettura(RegolaBase.ComportamentoLettura.LeggiDopoConferma);
		regola.setComportamentoRimozione(RegolaBase.ComportamentoRimozione.NessunaAzione);
		regola.setTipoSostituzioneTestoAcquisito(RegolaBase.TipoSostituzioneTestoAcquisito.Frase);
		regola.setTipoSostituzioneTestoDaLeggere(RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento);
		session.getRegolaDao().insertOrReplace(regola);

		// insertOrReplace set the generated id on regola. Loading by that id gives the session's
		// entity, whose applicazioni list the link is added to in memory.
		regola = session.getRegolaDao().load(regola.getId());
		ApplicazioneRegola applicazioneRegola = new ApplicazioneRegola();
		applicazioneRegola.setPackagName(PKG);
		applicazioneRegola.setRegolaFk(regola.getId());
		session.getApplicazioneRegolaDao().insert(applicazioneRegola);
		regola.getApplicazioni().add(applicazioneRegola);
		// later reads come from the database, not from the objects just saved
		session.clear();
		// The returned rule is detached by the clear above. Changes to it must be written back
		// with update.
		return regola;
	}

	@Test
	public void ruleWithAppIsFoundAndApplied() {
		Regola saved = saveRule(RegolaBase.TipoArgomentoCondizione.Frase, "ciao", null);
		RuleManager ruleManager = new RuleManager(app);

		List<Regola> regole = ruleManager.findRulesByPackage(PKG);
		assertEquals(1, regole.size());
		assertEquals(saved.getId(), regole.get(0).getId());
		assertEquals(PKG, regole.get(0).getApplicazioni().get(0).getPackagName());
		// A package with no linked rule gives an empty list.
		assertTrue(ruleManager.findRulesByPackage("com.example.other").isEmpty());
		// "ciao Marco" contains "ciao", so it takes the rule's LeggiDopoConferma. "buongiorno"
		// matches nothing, so it falls back to Leggi.
		assertEquals(RegolaBase.ComportamentoLettura.LeggiDopoConferma, ruleManager.getReadingBehavior(PKG, "ciao Marco"));
		assertEquals(RegolaBase.ComportamentoLettura.Leggi, ruleManager.getReadingBehavior(PKG, "buongiorno"));

		// The Frase substitution swaps the matched "ciao" for "salve" and keeps " Marco". The
		// unlinked package leaves the text as it was.
		assertEquals("salve Marco", TextRules.applyAcquisitionRules("ciao Marco", PKG, app));
		assertEquals("ciao Marco", TextRules.applyAcquisitionRules("ciao Marco", "com.example.other", app));
	}

	/** A dictionary with one word, as ModificaDizionarioActivity.saveDizionario and its word dialog store them. */
	private Long saveDictionary(String word, String replacement) {
		Dizionario dizionario = new Dizionario();
		dizionario.setNome("abbreviazioni");
		dizionario.setDescrizione("");
		session.getDizionarioDao().insertOrReplace(dizionario);
		VocaboloDizionario vocabolo = new VocaboloDizionario();
		vocabolo.setDizionarioFk(dizionario.getId());
		vocabolo.setNomeVocabolo(word);
		vocabolo.setSostituisciCon(replacement);
		session.getVocaboloDizionarioDao().insert(vocabolo);
		return dizionario.getId();
	}

	@Test
	public void dictionaryWordsReplaceReadingText() {
		// frase is empty because a Dizionario argument matches the dictionary's words instead.
		saveRule(RegolaBase.TipoArgomentoCondizione.Dizionario, "", saveDictionary("tvb", "ti voglio bene"));

		// Only "tvb" is replaced. The comma and the rest of the text stay.
		assertEquals("ti voglio bene, a domani", TextRules.applyReadingRules("tvb, a domani", PKG, app));
	}

	@Test
	public void nonContieneRuleAppliesOnlyToTextsWithoutItsPhraseOrWords() {
		Regola regola = saveRule(RegolaBase.TipoArgomentoCondizione.Frase, "urgente", null);
		regola.setCondizione(RegolaBase.Condizione.NonContiene);
		// The update writes the changed condition to the database.
		session.getRegolaDao().update(regola);
		RuleManager ruleManager = new RuleManager(app);
		// With NonContiene the rule is skipped when "urgente" appears (Leggi) and applied when it
		// does not (LeggiDopoConferma).
		assertEquals(RegolaBase.ComportamentoLettura.Leggi, ruleManager.getReadingBehavior(PKG, "Riunione urgente alle dieci"));
		assertEquals(RegolaBase.ComportamentoLettura.LeggiDopoConferma, ruleManager.getReadingBehavior(PKG, "Catalogo di primavera"));

		// the same on a dictionary's words
		regola.setTipoArgomentoCondizione(RegolaBase.TipoArgomentoCondizione.Dizionario);
		// The word's replacement is empty, but only its presence counts for the condition, so the
		// expectations below stay the same.
		regola.setDizionarioFk(saveDictionary("urgente", ""));
		session.getRegolaDao().update(regola);
		session.clear();
		assertEquals(RegolaBase.ComportamentoLettura.Leggi, ruleManager.getReadingBehavior(PKG, "Riunione urgente alle dieci"));
		assertEquals(RegolaBase.ComportamentoLettura.LeggiDopoConferma, ruleManager.getReadingBehavior(PKG, "Catalogo di primavera"));
	}

	@Test
	public void eventsAreSearchedMarkedReadAndCleared() {
		EventBo eventBo = new EventBo(app);
		Long id = eventBo.createNotificationEvent("messaggio uno", PKG, null);
		assertNotNull(id);
		// the same text again within three hours is not stored twice
		assertNull(eventBo.createNotificationEvent("messaggio uno", PKG, null));
		// The welcome event is a second row, so the unfiltered search below finds 2.
		eventBo.createWelcomeEvent();
		session.clear();

		// Filtering on the text "uno" and on PKG leaves only the notification.
		List<EventoApplicativo> trovati = eventBo.searchEvents(null, null, "uno", PKG, null);
		assertEquals(1, trovati.size());
		assertEquals(id, trovati.get(0).getId());
		assertEquals(2, eventBo.searchEvents(null, null, null, null, null).size());

		eventBo.markEventRead(id);
		// The clear makes loadEvent read the flag from the database.
		session.clear();
		assertEquals(Boolean.TRUE, eventBo.loadEvent(id).getEventoLetto());

		eventBo.clearEvents();
		// After clearEvents no event remains, so the latest is null.
		assertNull(eventBo.findLatestEvent());
	}
}
