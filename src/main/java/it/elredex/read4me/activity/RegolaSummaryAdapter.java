/*
 * Builds one list row per package for the rule summary screen. Each row shows the app label from
 * appLabels, the quoted names of the package's rules, five localized sentences (acquisition,
 * reading, removal and the two text substitutions) and the app icon. getView reads the package's
 * rules from the static rulesByPackage map. buildDescription turns those rules into a RuleSummary:
 * it folds each rule's RuleManager descriptions into per-topic condition strings, then prefixes
 * label texts. Summaries and icons are cached per package name for as long as the adapter lives.
 */
package it.elredex.read4me.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.model.RuleSummary;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.sound.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * Adapter per la vista elenco delle regole.
 *
 */
class RegolaSummaryAdapter extends ArrayAdapter {

	/**
	 * Source of packageNames, appLabels and the context used for labels and icons.
	 */
	final RiepilogoFiltriActivity filtersActivity;

	/**
	 * Icon and summary caches keyed by package name; entries are never removed, so changed rules
	 * show only in a new adapter, such as the one SetAdapterRunnable creates.
	 */
	Map iconCache = new HashMap();
	Map descriptionCache = new HashMap();

	RegolaSummaryAdapter(RiepilogoFiltriActivity riepilogoFiltriActivity) {
		// The base adapter fills ViewIds.label_nome_app from appLabels, so position indexes
		// appLabels here and packageNames in getView; both arrays must keep the same order.
		super(riepilogoFiltriActivity, LayoutIds.elenco_filtri_app, ViewIds.label_nome_app, riepilogoFiltriActivity.appLabels);
		filtersActivity = riepilogoFiltriActivity;
	}

	/**
	 * Returns the five summary sentences for one package; each topic starts from a label picked by
	 * the RuleManager defaults, and the conditions gathered from the rules are appended to it.
	 */
	private RuleSummary buildDescription(String packageName, List rulesList) {
		String descriptionOnAcquisition = "";
		String descriptionOnReading = "";
		String descriptionOnRemoval = "";
		String descriptionOnTextSubstitutionAcquired = "";
		String descriptionOnTextSubstitutionRead = "";

		// Condition accumulators: the _a strings join rule descriptions with the
		// label_descrizione_regola_e text, the _o strings with label_descrizione_regola_o; each
		// stays empty until a rule contributes.
		String conditions_a = "";
		String conditions_excluded_a = "";
		String conditions_o = "";
		String conditions_not_read_o = "";
		String conditions_read_and_remove_o = "";
		String conditions_remove_o = "";
		String conditions_not_remove_o = "";

		RuleManager manager = new RuleManager(filtersActivity.getApplicationContext());

		// Defaults from RuleManager; only actionOnAcquired can be overridden by a rule below,
		// while reading and removal keep their defaults and only gain extra condition sentences.
		RegolaBase.Azione actionOnAcquired = manager.getDefaultAction();
		RegolaBase.ComportamentoLettura readingBehavior = manager.getDefaultReading();
		RegolaBase.ComportamentoRimozione removeBehavior = manager.loadDefaultRemoval();

		for (Iterator iterator = rulesList.iterator(); iterator.hasNext();) {

			Regola regola = (Regola) iterator.next();
			// Any rule with AcquisciForzaDefaultNonAcquisire switches the whole package to that
			// action, whatever the default; Escludi rules leave actionOnAcquired alone and only
			// feed conditions_excluded_a.
			if (RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire.equals(regola.getAzione())) actionOnAcquired = regola.getAzione();

			if (RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire.equals(regola.getAzione())) {
				// The separator goes before every description except the first; for example
				// descriptions A and B give A, a space, the label_descrizione_regola_e text, a
				// space, then B.
				if (!conditions_a.isEmpty()) {
					conditions_a = conditions_a + " " + LabelUtility.resolveLabel("label_descrizione_regola_e", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_a = conditions_a + manager.describeRule(regola);
			}
			if (RegolaBase.Azione.Escludi.equals(regola.getAzione())) {
				if (!conditions_excluded_a.isEmpty()) {
					conditions_excluded_a = conditions_excluded_a + " " + LabelUtility.resolveLabel("label_descrizione_regola_e", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_excluded_a = conditions_excluded_a + manager.describeRule(regola);
			}
			// Empty results from the describe calls are skipped, so they add neither text nor
			// separator; one rule can contribute to several topics in the same pass.
			String conditions_read = manager.describeReadAfterConfirm(regola);
			if (!conditions_read.isEmpty()) {
				if (!conditions_o.isEmpty()) {
					conditions_o = conditions_o + " " + LabelUtility.resolveLabel("label_descrizione_regola_o", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_o = conditions_o + conditions_read;
			}
			String conditions_not_read = manager.describeNoRead(regola); 
			if (!conditions_not_read.isEmpty()) {
				if (!conditions_not_read_o.isEmpty()) {
					conditions_not_read_o = conditions_not_read_o + " " + LabelUtility.resolveLabel("label_descrizione_regola_o", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_not_read_o = conditions_not_read_o + conditions_not_read;
			}
			String conditions_read_remove = manager.describeRemoveAfterReading(regola); 
			if (!conditions_read_remove.isEmpty()) {
				if (!conditions_read_and_remove_o.isEmpty()) {
					conditions_read_and_remove_o = conditions_read_and_remove_o + " " + LabelUtility.resolveLabel("label_descrizione_regola_o", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_read_and_remove_o = conditions_read_and_remove_o + conditions_read_remove;
			}
			String conditions_remove = manager.describeRemove(regola); 
			if (!conditions_remove.isEmpty()) {
				if (!conditions_remove_o.isEmpty()) {
					conditions_remove_o = conditions_remove_o + " " + LabelUtility.resolveLabel("label_descrizione_regola_o", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_remove_o = conditions_remove_o + conditions_remove;
			}
			String conditions_not_remove = manager.describeNotRemove(regola); 
			if (!conditions_not_remove.isEmpty()) {
				if (!conditions_not_remove_o.isEmpty()) {
					conditions_not_remove_o = conditions_not_remove_o + " " + LabelUtility.resolveLabel("label_descrizione_regola_o", filtersActivity.getApplicationContext()) + " ";
				}
				conditions_not_remove_o = conditions_not_remove_o + conditions_not_remove;
			}
			// Substitution descriptions are joined with the _e label, like the acquisition
			// conditions, not with the _o label used for reading and removal.
			String conditions_text_substitution_acquired = manager.describeTextSubstitutionAcquired(regola);
			if (!conditions_text_substitution_acquired.isEmpty()) {
				if (!descriptionOnTextSubstitutionAcquired.isEmpty()) {
					descriptionOnTextSubstitutionAcquired = descriptionOnTextSubstitutionAcquired + " " + LabelUtility.resolveLabel("label_descrizione_regola_e", filtersActivity.getApplicationContext()) + " ";
				}
				descriptionOnTextSubstitutionAcquired = descriptionOnTextSubstitutionAcquired + conditions_text_substitution_acquired;
			}
			String conditions_text_substitution_read = manager.describeTextSubstitutionRead(regola);
			if (!conditions_text_substitution_read.isEmpty()) {
				if (!descriptionOnTextSubstitutionRead.isEmpty()) {
					descriptionOnTextSubstitutionRead = descriptionOnTextSubstitutionRead + " " + LabelUtility.resolveLabel("label_descrizione_regola_e", filtersActivity.getApplicationContext()) + " ";
				}
				descriptionOnTextSubstitutionRead = descriptionOnTextSubstitutionRead + conditions_text_substitution_read;
			}
		} 

		// Acquisition sentence: Escludi gives the nessuna label; AcquisciForzaDefaultNonAcquisire
		// gives the se label followed by conditions_a; Acquisci gives the ad_esclusione label plus
		// the excluded conditions, if there are any; any other action keeps the tutte label. For
		// example, default Acquisci with one Escludi rule described as X yields the ad_esclusione
		// text, then X, then a period.
		descriptionOnAcquisition = LabelUtility.resolveLabel("label_descrizione_regola_tutte", filtersActivity.getApplicationContext());
		if (RegolaBase.Azione.Escludi.equals(actionOnAcquired)) {
			descriptionOnAcquisition = LabelUtility.resolveLabel("label_descrizione_regola_nessuna", filtersActivity.getApplicationContext());			
		}
		else {
			if (RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire.equals(actionOnAcquired)) {
				descriptionOnAcquisition = LabelUtility.resolveLabel("label_descrizione_regola_se", filtersActivity.getApplicationContext()) +
						conditions_a;
			}
			if (RegolaBase.Azione.Acquisci.equals(actionOnAcquired)) {
				if (!conditions_excluded_a.isEmpty()) {
					descriptionOnAcquisition = LabelUtility.resolveLabel("label_descrizione_regola_ad_esclusione", filtersActivity.getApplicationContext()) + conditions_excluded_a;
				}
			}
		}
		descriptionOnAcquisition = descriptionOnAcquisition + ".";

		// The reading sentence starts from the default behavior's label; each non-empty group then
		// adds '. ', its lead-in label and its conditions. With no groups, only the closing period
		// is added.
		descriptionOnReading = LabelUtility.resolveLabel("label_descrizione_regola_lettura_automatica", filtersActivity.getApplicationContext());
		if (RegolaBase.ComportamentoLettura.LeggiDopoConferma.equals(readingBehavior)) {
			descriptionOnReading = LabelUtility.resolveLabel("label_descrizione_regola_lettura_dopo_conferma", filtersActivity.getApplicationContext());			
		}
		if (RegolaBase.ComportamentoLettura.NonLeggere.equals(readingBehavior)) {
			descriptionOnReading = LabelUtility.resolveLabel("label_descrizione_regola_non_leggere", filtersActivity.getApplicationContext());			
		}
		if (!conditions_o.isEmpty()) {
			descriptionOnReading = descriptionOnReading + ". ";
			descriptionOnReading = descriptionOnReading + LabelUtility.resolveLabel("label_descrizione_regola_lettura_richiedi_conferma_per", filtersActivity.getApplicationContext()) + conditions_o;
		}
		if (!conditions_not_read_o.isEmpty()) {
			descriptionOnReading = descriptionOnReading + ". ";
			descriptionOnReading = descriptionOnReading + LabelUtility.resolveLabel("label_descrizione_regola_lettura_non_leggere_notifiche_che", filtersActivity.getApplicationContext()) + conditions_not_read_o;
		}
		descriptionOnReading = descriptionOnReading + ".";

		// Removal follows the same pattern but checks emptiness before each '. ' and before the
		// final period, so an empty label never yields text that starts with punctuation.
		descriptionOnRemoval = LabelUtility.resolveLabel("label_descrizione_regola_rimozione_acquisite", filtersActivity.getApplicationContext());
		if (RegolaBase.ComportamentoRimozione.RimuoviDopoLettura.equals(removeBehavior)) {
			descriptionOnRemoval = LabelUtility.resolveLabel("label_descrizione_regola_rimozione_dopo_lettura", filtersActivity.getApplicationContext());			
		}
		if (RegolaBase.ComportamentoRimozione.NonRimuovere.equals(removeBehavior)) {
			descriptionOnRemoval = LabelUtility.resolveLabel("label_descrizione_regola_non_rimuovere", filtersActivity.getApplicationContext());			
		}
		if (!conditions_read_and_remove_o.isEmpty()) {
			if (!descriptionOnRemoval.isEmpty()) descriptionOnRemoval = descriptionOnRemoval + ". ";
			descriptionOnRemoval = descriptionOnRemoval + LabelUtility.resolveLabel("label_descrizione_regola_rimuovi_dopo_lettura_per", filtersActivity.getApplicationContext()) + conditions_read_and_remove_o;
		}
		if (!conditions_remove_o.isEmpty()) {
			if (!descriptionOnRemoval.isEmpty()) descriptionOnRemoval = descriptionOnRemoval + ". ";
			descriptionOnRemoval = descriptionOnRemoval + LabelUtility.resolveLabel("label_descrizione_regola_lettura_rimuovere_notifiche_che", filtersActivity.getApplicationContext()) + conditions_remove_o;
		}
		if (!conditions_not_remove_o.isEmpty()) {
			if (!descriptionOnRemoval.isEmpty()) descriptionOnRemoval = descriptionOnRemoval + ". ";
			descriptionOnRemoval = descriptionOnRemoval + LabelUtility.resolveLabel("label_descrizione_regola_lettura_non_rimuovere_notifiche_che", filtersActivity.getApplicationContext()) + conditions_not_remove_o;
		}
		if (!descriptionOnRemoval.isEmpty()) descriptionOnRemoval = descriptionOnRemoval + ".";

		// When no rule supplies a substitution, the field shows ' --- ' instead of a sentence.
		if (!descriptionOnTextSubstitutionAcquired.isEmpty()) descriptionOnTextSubstitutionAcquired = LabelUtility.resolveLabel("label_descrizione_regola_sostituisci_in_acquisizione", filtersActivity.getApplicationContext()) + descriptionOnTextSubstitutionAcquired + ".";
		else descriptionOnTextSubstitutionAcquired = " --- ";

		if (!descriptionOnTextSubstitutionRead.isEmpty()) descriptionOnTextSubstitutionRead = LabelUtility.resolveLabel("label_descrizione_regola_sostituisci_in_lettura", filtersActivity.getApplicationContext()) + descriptionOnTextSubstitutionRead + ".";
		else descriptionOnTextSubstitutionRead = " --- ";

		return new RuleSummary(packageName, descriptionOnAcquisition, descriptionOnReading, descriptionOnRemoval, descriptionOnTextSubstitutionAcquired, descriptionOnTextSubstitutionRead);
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row returned by the base adapter, possibly recycled, already has the app label set;
		// the rest of the row is filled here.
		View row = super.getView(position, convertView, parent);
		String packageName = filtersActivity.packageNames[position];
		String nomiRegole = "";
		// Every listed package needs a list in the static rulesByPackage map; an empty list gives
		// ' --- ' as the line of rule names.
		List rulesList = (List) RiepilogoFiltriActivity.rulesByPackage.get(packageName); 
		for (Iterator iterator = rulesList.iterator(); iterator.hasNext();) {
			Regola regola = (Regola) iterator.next();
			if (!nomiRegole.isEmpty()) nomiRegole = nomiRegole + ", ";
			// Names are quoted and comma-separated; for example rules R1 and R2 give 'R1', 'R2'.
			nomiRegole = nomiRegole + "'" + regola.getNome() + "'";
		}
		if (nomiRegole.isEmpty()) nomiRegole = " --- ";

		RuleSummary summary;
		// Built once per package and reused on every later scroll, since buildDescription creates
		// a RuleManager and resolves many labels.
		if (!descriptionCache.containsKey(packageName)) {
			summary = buildDescription(packageName, rulesList);
			descriptionCache.put(packageName, summary);
		}
		else {
			summary = (RuleSummary) descriptionCache.get(packageName);
		}

		TextView textView = row.findViewById(ViewIds.elenco_regole_app);
		textView.setText(nomiRegole);

		textView = row.findViewById(ViewIds.descrizione_acquisizione);
		textView.setText(summary.getDescriptionOnAcquisition());

		textView = row.findViewById(ViewIds.descrizione_lettura);
		textView.setText(summary.getDescriptionOnReading());

		textView = row.findViewById(ViewIds.descrizione_rimozione);
		textView.setText(summary.getDescriptionOnRemoval());

		textView = row.findViewById(ViewIds.descrizione_sostituzione_acquisizione);
		textView.setText(summary.getDescriptionOnTextSubstitutionAcquired());

		textView = row.findViewById(ViewIds.descrizione_in_lettura);
		textView.setText(summary.getDescriptionOnTextSubstitutionRead());

		Drawable icon;
		// The AppUtils lookup is cached too; whatever it returns, including null, is stored and
		// reused.
		if (!iconCache.containsKey(packageName)) {
			icon = AppUtils.getAppIcon(filtersActivity.getApplicationContext(), packageName);
			iconCache.put(packageName, icon); 
		}
		else {
			icon = (Drawable) iconCache.get(packageName);
		}
		ImageView imageView = row.findViewById(ViewIds.img_riepilogo_filtri_app);
		// Rows whose layout lacks the image view are left without an icon.
		if (imageView != null) imageView.setImageDrawable(icon);

		return row;
	}

}
