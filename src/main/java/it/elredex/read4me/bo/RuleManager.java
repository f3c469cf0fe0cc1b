/*
 * Evaluates user-defined rules stored through a RegolaDao against text coming from a given app
 * package, and turns them into decisions and readable descriptions. Rules for a package are found
 * through ApplicazioneRegola link records, and only active ones are kept. Each decision method
 * reloads that list, tests every rule with matches, and folds the matching rules into one result
 * by its own precedence. When nothing matches or an exception is caught, it falls back to the
 * defaults held in the fields. The describe methods build localized sentence fragments from labels
 * resolved with the Context.
 */
package it.elredex.read4me.bo;

import android.content.Context;
import android.util.Log;

import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.RegolaDao;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.service.Read4MeService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe per la gestione delle regole da applicare sia in acquisizione sia
 * in lettura.
 * 
 */
public class RuleManager
{
	/**
	 * Used only to resolve labels and to build ApplicationRuleBo and the helper RuleManager
	 * instances.
	 */
	private Context context;
	/**
	 * Fallback for getAction when no rule matches and no rule forces exclusion; no shown code
	 * reassigns it.
	 */
	private RegolaBase.Azione defaultAction = RegolaBase.Azione.Acquisci;
	/**
	 * Fallback for getReadingBehavior when no matching rule supplies a reading behavior.
	 */
	private RegolaBase.ComportamentoLettura defaultReading = RegolaBase.ComportamentoLettura.Leggi;
	/**
	 * Field initializers run before the constructor body, so the removal settings are read once,
	 * when the object is created; later changes to those settings are not seen by this instance.
	 */
	private RegolaBase.ComportamentoRimozione defaultRemoval = loadDefaultRemoval();
	private RegolaDao ruleDao;
	
	/**
	 * The DAO comes from the service's shared DaoSession, which must already exist before any
	 * RuleManager is built.
	 */
	public RuleManager(Context context)
	{
		ruleDao = Read4MeService.getDaoSession().getRegolaDao();
		this.context = context;
	}

	public List loadAllRules()
	{
		return ruleDao.loadAll();
	}
	
	/**
	 * Results follow the order of the link records, and that order matters to findRule and
	 * getAction. A link whose rule no longer loads, or whose rule has a null or false active flag,
	 * is skipped.
	 */
	public List findRulesByPackage(String packageName)
	{
		List rules = new ArrayList();
		List applicationRulesByPackage = new ApplicationRuleBo(this.context).findByPackageName(packageName);
		for (Iterator d = applicationRulesByPackage.iterator(); d.hasNext();)
		{
			ApplicazioneRegola o = (ApplicazioneRegola)d.next();
			Regola r = ruleDao.load(o.getRegolaFk());
			if (r != null && r.getAttivo() != null && r.getAttivo())
				rules.add(r);
		}
		
		return rules;
	}
	
	public void deleteRule(Regola rule)
	{
		ruleDao.delete(rule);
	}
	
	/**
	 * A Contiene rule matches when the text contains the phrase, or any dictionary word, as a
	 * case-sensitive substring; a NonContiene rule matches when it contains neither. Null text
	 * never matches, and an empty phrase matches any non-null text under Contiene.
	 */
	public boolean matches(Regola regola, String text) 
	{
		boolean result = false;
		// Any condition other than NonContiene, including null, is treated as Contiene.
		boolean nonContiene = RegolaBase.Condizione.NonContiene.equals(regola.getCondizione());
		if (RegolaBase.TipoArgomentoCondizione.Frase.equals(regola.getTipoArgomentoCondizione())) 
		{
			String phrase = regola.getFraseDaCercare();
			// The Frase case also returns false when the acquired-text substitution type is null,
			// even if the phrase and text are both present.
			if (phrase != null && regola.getTipoSostituzioneTestoAcquisito() != null && text != null)  
			{
				// Comparing with nonContiene flips the test: for example, "abc" contains "b" gives
				// true under Contiene and false under NonContiene.
				result = text.contains(phrase) != nonContiene;
			}
		} 
		else if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione()))
		{
			if (regola.getDizionario() != null) 
			{
				// Start from the NonContiene answer and return early on the first word found. With
				// NonContiene and an empty dictionary, any non-null text matches. With words
				// ["ciao", "ok"] and text "ok grazie", the loop reaches "ok" and returns false.
				result = nonContiene && text != null;
				for (VocaboloDizionario vocabolo : regola.getDizionario().getVocaboli()) 
				{
					String nomevocabolo = vocabolo.getNomeVocabolo();
					if (nomevocabolo != null && text != null)  
					{
						if (text.contains(nomevocabolo)) 
						{
							return !nonContiene;
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Produces a fragment such as the "contain" label followed by the quoted phrase, or the
	 * dictionary label and name. An empty phrase is shown with the "anything" label, and a rule
	 * without a dictionary gets no argument part.
	 */
	public String describeRule(Regola regola)
	{
		String result = "";
		if (RegolaBase.Condizione.Contiene.equals(regola.getCondizione()))
			result = " " + LabelUtility.resolveLabel("label_descrizione_regola_contengono", context) + " ";
		else if (RegolaBase.Condizione.NonContiene.equals(regola.getCondizione()))
			result = " " + LabelUtility.resolveLabel("label_descrizione_regola_non_contengono", context) + " ";
		if (RegolaBase.TipoArgomentoCondizione.Frase.equals(regola.getTipoArgomentoCondizione()))
		{
			if (regola.getFraseDaCercare().isEmpty())
				result += " " +  LabelUtility.resolveLabel("label_descrizione_regola_qualsiasi_cosa", context);
			else
				result += " '" + regola.getFraseDaCercare() + "'";
		}
		else if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione()))
		{
			Dizionario dizionario = regola.getDizionario();
			if (dizionario != null)
				result += " " + LabelUtility.resolveLabel("label_parole_contenute_dizionario", context) + " '" + dizionario.getNome() + "'";
		}
		return result;
	}
	
	/**
	 * The dictionary Allungamento case runs after the Frase case and replaces its text. Any other
	 * combination gives an empty string.
	 */
	public String describeTextSubstitutionAcquired(Regola regola)
	{
		String result = "";
		if (RegolaBase.TipoSostituzioneTestoAcquisito.Frase.equals(regola.getTipoSostituzioneTestoAcquisito()))
			result = " '" + regola.getFraseDaCercare() + "' " + LabelUtility.resolveLabel("label_descrizione_sostituito_con", context) + " '" + regola.getTestoDaUsareInAcquisizione() + "'";
		if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione()) &&
			RegolaBase.TipoSostituzioneTestoAcquisito.Allungamento.equals(regola.getTipoSostituzioneTestoAcquisito()))
		{
			Dizionario dizionario = regola.getDizionario();
			if (dizionario != null)
				result = " " + LabelUtility.resolveLabel("label_descrizione_sostituito_con_vobacoli_dizionario", context) + " '" + dizionario.getNome() + "'";
		}
		return result;
	}

	/**
	 * Same shape as describeTextSubstitutionAcquired, but it uses the reading substitution type
	 * and the text used when reading.
	 */
	public String describeTextSubstitutionRead(Regola regola)
	{
		String result = "";
		if (RegolaBase.TipoSostituzioneTestoDaLeggere.Frase.equals(regola.getTipoSostituzioneTestoDaLeggere()))
			result = " '" + regola.getFraseDaCercare() + "' " + LabelUtility.resolveLabel("label_descrizione_sostituito_con", context) + " '" + regola.getTestoDaUsareInLettura() + "'";
		if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione()) &&
			RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento.equals(regola.getTipoSostituzioneTestoDaLeggere()))
		{
			Dizionario dizionario = regola.getDizionario();
			if (dizionario != null)
				result = " " + LabelUtility.resolveLabel("label_descrizione_sostituito_con_vobacoli_dizionario", context) + " '" + dizionario.getNome() + "'";
		}
		return result;
	}

	public RegolaBase.Azione getDefaultAction()
	{
		return defaultAction;
	}

	public RegolaBase.ComportamentoLettura getDefaultReading()
	{
		return defaultReading;
	}

	/**
	 * The second setting only matters when the first is true: both true gives RimuoviDopoLettura,
	 * only the first gives Rimuovi, otherwise NonRimuovere.
	 */
	public RegolaBase.ComportamentoRimozione loadDefaultRemoval()
	{
		RegolaBase.ComportamentoRimozione result = RegolaBase.ComportamentoRimozione.NonRimuovere;
		Boolean rimuovi = SettingsUtil.readBooleanSetting("rimuovi_notifiche_acquisite");
	
		Boolean rimuoviDopoLettura = SettingsUtil.readBooleanSetting("rimuovi_notifiche_acquisite_solo_dopo_lettura");
		if (rimuovi)
		{
			if (rimuoviDopoLettura)
				result = RegolaBase.ComportamentoRimozione.RimuoviDopoLettura;
			else
				result = RegolaBase.ComportamentoRimozione.Rimuovi;
		}
		return result;
	}

	/**
	 * Returns the first matching rule at which the reading behavior built up so far equals the
	 * requested one. That behavior is built with the same precedence as getReadingBehavior, so the
	 * returned rule is the one that brought the result to that value. It returns null when no rule
	 * reaches it or when an exception is caught.
	 */
	public Regola findRule(String packageName, String textToCompare, RegolaBase.ComportamentoLettura readingBehavior)
	{
		Regola result = null;
		try {
			// A fresh RuleManager is used only for the lookup. Its own defaults are never
			// consulted.
			List regole = new RuleManager(this.context).findRulesByPackage(packageName);
			RegolaBase.ComportamentoLettura localReadingBehavior = null;
			for (Iterator d = regole.iterator(); d.hasNext();)
			{
				Regola regola = (Regola)d.next();
				boolean ok = matches(regola, textToCompare);
				if (ok)
				{
					if (localReadingBehavior == null)
						localReadingBehavior = regola.getComportamentoLettura();
					else if (RegolaBase.ComportamentoLettura.NonLeggere.equals(regola.getComportamentoLettura()))
						localReadingBehavior = RegolaBase.ComportamentoLettura.NonLeggere;
					else if (RegolaBase.ComportamentoLettura.LeggiDopoConferma.equals(regola.getComportamentoLettura()) &&
							 !RegolaBase.ComportamentoLettura.NonLeggere.equals(localReadingBehavior))
							localReadingBehavior = RegolaBase.ComportamentoLettura.LeggiDopoConferma;					
					// If readingBehavior is null this line throws, and the catch below turns that
					// into a null result.
					if (readingBehavior.equals(localReadingBehavior))
						return regola;
				}
			}
		} 
		catch (Exception e) 
		{
			Log.e("RegoleBO", "getAzioneByPackage: si \u00e8 verificato l'errore " + e.getMessage(), e);
		}		
		return result;
	}
	
	/**
	 * Precedence among matching rules: NonLeggere beats LeggiDopoConferma, which beats whatever
	 * the first match set. For matches [Leggi, LeggiDopoConferma, Leggi] the result is
	 * LeggiDopoConferma. A later Leggi never overrides an earlier value.
	 */
	public RegolaBase.ComportamentoLettura getReadingBehavior(String packageName, String textToCompare)
	{
		RegolaBase.ComportamentoLettura result = defaultReading;
		RegolaBase.ComportamentoLettura localReadingBehavior = null;
		try {
			List regole = new RuleManager(this.context).findRulesByPackage(packageName);
			for (Iterator d = regole.iterator(); d.hasNext();)
			{
				Regola regola = (Regola)d.next();
				boolean ok = matches(regola, textToCompare);
				if (ok)
				{
					// A first match with a null behavior leaves the slot empty, so the next match
					// fills it.
					if (localReadingBehavior == null)
						localReadingBehavior = regola.getComportamentoLettura();
					else if (RegolaBase.ComportamentoLettura.NonLeggere.equals(regola.getComportamentoLettura()))
						localReadingBehavior = RegolaBase.ComportamentoLettura.NonLeggere;
					else if (RegolaBase.ComportamentoLettura.LeggiDopoConferma.equals(regola.getComportamentoLettura()) &&
							 !RegolaBase.ComportamentoLettura.NonLeggere.equals(localReadingBehavior))
							localReadingBehavior = RegolaBase.ComportamentoLettura.LeggiDopoConferma;					
				}
			}				
		} 
		catch (Exception e) 
		{
			Log.e("RegoleBO", "getAzioneByPackage: si \u00e8 verificato l'errore " + e.getMessage(), e);
		}		
		// If an exception is caught, the behavior gathered from rules before the failure is still
		// used.
		if (localReadingBehavior == null)
			result = defaultReading;
		else
			result = localReadingBehavior;
		return result;
	}

	/**
	 * Same precedence idea as reading: NonRimuovere beats RimuoviDopoLettura, which beats the
	 * first value taken.
	 */
	public RegolaBase.ComportamentoRimozione getRemovalBehavior(String packageName, String textToCompare)
	{
		RegolaBase.ComportamentoRimozione result = defaultRemoval;
		RegolaBase.ComportamentoRimozione localRemovalBehavior = null;
		try {
			List regole = new RuleManager(this.context).findRulesByPackage(packageName);
			for (Iterator d = regole.iterator(); d.hasNext();)
			{
				Regola regola = (Regola)d.next();
				boolean ok = matches(regola, textToCompare);
				if (ok)
				{
					if (localRemovalBehavior == null)
					{
						// NessunaAzione never fills the empty slot, so a later matching rule can
						// still set the first value. For matches [NessunaAzione, Rimuovi] the
						// result is Rimuovi.
						if (!RegolaBase.ComportamentoRimozione.NessunaAzione.equals(regola.getComportamentoRimozione()))
							localRemovalBehavior = regola.getComportamentoRimozione();
					}
					else if (RegolaBase.ComportamentoRimozione.NonRimuovere.equals(regola.getComportamentoRimozione()))
						localRemovalBehavior = RegolaBase.ComportamentoRimozione.NonRimuovere;
					else if (RegolaBase.ComportamentoRimozione.RimuoviDopoLettura.equals(regola.getComportamentoRimozione()) &&
							 !RegolaBase.ComportamentoRimozione.NonRimuovere.equals(localRemovalBehavior))
							localRemovalBehavior = RegolaBase.ComportamentoRimozione.RimuoviDopoLettura;				
				}
			}				
		} 
		catch (Exception e) 
		{
			Log.e("RegoleBO", "getAzioneByPackage: si \u00e8 verificato l'errore " + e.getMessage(), e);
		}		
		if (localRemovalBehavior == null)
			result = defaultRemoval;
		else
			result = localRemovalBehavior;
		return result;
	}
	
	/**
	 * The last matching rule wins: Escludi gives Escludi, and every other action gives Acquisci.
	 */
	public RegolaBase.Azione getAction(String packageName, String textToCompare)
	{
		RegolaBase.Azione result = defaultAction;
		RegolaBase.Azione localAction = null;
		try {
			List regole = new RuleManager(this.context).findRulesByPackage(packageName);
			for (Iterator d = regole.iterator(); d.hasNext();)
			{
				Regola regola = (Regola)d.next();
				// una regola che forza il default cambia l'azione predefinita in esclusione
				if (RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire.equals(regola.getAzione()))
					result = RegolaBase.Azione.Escludi;					
				boolean ok = matches(regola, textToCompare);
				if (ok)
				{
					if (RegolaBase.Azione.Escludi.equals(regola.getAzione()))
						localAction = RegolaBase.Azione.Escludi;
					else
						localAction = RegolaBase.Azione.Acquisci;					
				}
			}				
		} 
		catch (Exception e) 
		{
			Log.e("RegoleBO", "getAzioneByPackage: si \u00e8 verificato l'errore " + e.getMessage(), e);
		}		
		// For example, rules [AcquisciForzaDefaultNonAcquisire (no match)] give Escludi, while
		// [Escludi (match), Acquisci (match)] give Acquisci.
		if (localAction != null)
			result = localAction;
		return result;
	}
	
	/**
	 * True when any matching rule has its remove-title flag set. A null flag counts as false, and
	 * later rules cannot reset a true result.
	 */
	public boolean isTitleToRemove(String packageName, String textToCompare)
	{
		boolean result = false;
		try {
			List regole = new RuleManager(this.context).findRulesByPackage(packageName);
			
			for (Iterator d = regole.iterator(); d.hasNext();)
			{
				Regola regola = (Regola)d.next();
				boolean ok = matches(regola, textToCompare);
				if (ok)
				{					
					if (regola.getRimuoviTitolo() != null && regola.getRimuoviTitolo())
						result = true;
				}
			}				
		} 
		catch (Exception e) 
		{
			Log.e("RegoleBO", "isTitoloDaRimuovereByPackage: si \u00e8 verificato l'errore " + e.getMessage(), e);
		}
		Log.d("RegoleBO", "isTitoloDaRimuovereByPackage: isTitoloDaRimuovere=" + result);
		return result;
	}
	
	/**
	 * Returns the rule's description only when it has the named behavior, otherwise an empty
	 * string, so callers can test or concatenate the result. The four methods below follow the
	 * same pattern.
	 */
	public String describeNoRead(Regola r)
	{
		String result = "";
		if (RegolaBase.ComportamentoLettura.NonLeggere.equals(r.getComportamentoLettura()))
		{
			result = describeRule(r);
		}
		return result;
	}
	
	public String describeReadAfterConfirm(Regola r)
	{
		String result = "";
		if (RegolaBase.ComportamentoLettura.LeggiDopoConferma.equals(r.getComportamentoLettura()))
		{
			result = describeRule(r);
		}
		return result;
	}

	public String describeRemove(Regola r)
	{
		String result = "";
		if (RegolaBase.ComportamentoRimozione.Rimuovi.equals(r.getComportamentoRimozione()))
		{
			result = describeRule(r);
		}
		return result;
	}

	public String describeNotRemove(Regola r)
	{
		String result = "";
		if (RegolaBase.ComportamentoRimozione.NonRimuovere.equals(r.getComportamentoRimozione()))
		{
			result = describeRule(r);
		}
		return result;
	}

	public String describeRemoveAfterReading(Regola r)
	{
		String result = "";
		if (RegolaBase.ComportamentoRimozione.RimuoviDopoLettura.equals(r.getComportamentoRimozione()))
		{
			result = describeRule(r);
		}
		return result;
	}

}
