/*
 * Edits one rule, or creates one. onCreate loads the rule named by the Long extra regolaId, or
 * builds a new inactive Regola when none loads. It copies the rule's values into the text fields,
 * check boxes and spinners, then attaches change listeners and fills the dictionary spinner.
 * saveRule copies the form back into the same Regola object and writes it through the DAO. Each
 * spinner position is turned into a stored value by the RegolaBase decode methods. Listener
 * objects built with this activity handle the buttons, dialogs and field changes. The modificato
 * flag decides whether Back asks to save first. onResume lists the labels of the apps linked to a
 * stored rule.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.DizionarioDao;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.RegolaDao;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.MenuIds;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModificaRegolaActivity extends Read4MeActivityBase {
	private static final String LOG_TAG = "ModificaRegolaActivity";
	/**
	 * Null means a new rule. It is also reset to null when no stored rule loads. The delete menu
	 * item and the associated-apps row both depend on it being non-null.
	 */
	private Long regolaId;

	private EditText nomeEditText;
	private EditText descrizioneEditText;
	private EditText fraseDaCercareEditText;
	private EditText testoAcquisitoEditText;
	private EditText testoDaLeggereEditText;

	private CheckBox attivoCheckBox;
	private CheckBox rimuoviTitoloCheckBox;

	private Spinner azioneSpinner;
	private Spinner condizioneSpinner;
	private Spinner tipoArgomentoSpinner;
	private Spinner comportamentoLetturaSpinner;
	private Spinner comportamentoRimozioneSpinner;
	private Spinner tipoSostituzioneAcquisitoSpinner;
	private Spinner tipoSostituzioneDaLeggereSpinner;
	Spinner dizionarioSpinner;
	private EditText associataAEditText;

	/**
	 * Never null after onCreate, because a new Regola is created when nothing loads.
	 */
	private Regola regola;
	Map lastSelections;

	/**
	 * Read by confirmSave: while it is false, Back skips the save dialog and goes straight to the
	 * filter list.
	 */
	boolean modificato = false;

	/**
	 * Filled by loadDictionaries in the same order as dizionari and the spinner's entries, so
	 * index i refers to the same dictionary in all three.
	 */
	long[] dizionarioIds;
	List dizionari;

	/**
	 * Maps a spinner's view id to its selected position. saveSpinnerSelections fills it right
	 * after onCreate has applied the rule's values.
	 */
	Map spinnerSelections = new HashMap();

	/**
	 * Returns initialDelay multiplied by a factor. The factor comes from reflectively calling a
	 * static no-argument method whose class and method names are LookupTable entries 5 and 37. If
	 * the lookup, the call or the cast to Double fails, the exception is swallowed and the factor
	 * stays -1.0, so 50 becomes -50. The int cast truncates toward zero.
	 */
	public static int getScaledDelay(int initialDelay, Context ctx) {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		String msid = LicenseUtil.computeDeviceHash(ctx);
		String deviceId = settings.getString("deviceId", "");
		double scale = -1.0;
		// A match between the device hash and the stored deviceId preference only writes a log
		// line; it does not affect the value returned.
		if (msid.equals(deviceId)) {
			Log.i("", "OK");
		}

		Object[] arguments = {};
		Class[] parameters = {};
		try {
			scale = (Double) invokeStaticMethod(
					LookupTable.get(5),
					LookupTable.get(37),
					arguments, parameters);
		} catch (Exception e1) {
		}
		return (int) (initialDelay * scale);
	}

	/**
	 * getMethod finds only public methods, inherited ones included, that match the parameter types
	 * exactly. The method is invoked with a null receiver, so an instance method would throw
	 * NullPointerException. Every lookup or invocation failure propagates to the caller.
	 */
	@SuppressWarnings("rawtypes")
	public static Object invokeStaticMethod(String className, String methodName, Object[] arguments, Class[] parameters)
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Class clazz = Class.forName(className);
		Method method = clazz.getMethod(methodName, parameters);
		return method.invoke(null, arguments);
	}

	/**
	 * Only an inactive rule can be deleted. For an inactive rule the dialog shows a formatted
	 * confirmation; for an active one it shows a notice with a single Ok button. The name and
	 * short description are joined with no separator and fill placeholder {0}.
	 */
	private void showDeleteConfirmation(final Activity activity) {
		String nomeRegola = regola.getNome()
				+ regola.getDescrizioneBreve();

		String messaggio;

		Object[] param = new Object[1];
		param[0] = nomeRegola;

		if (!regola.getAttivo()) {

			messaggio = LabelUtility.resolveLabel("label_conferma_cancellazione_regola", activity);
			// MessageFormat treats single quotes in the label as quoting, so an apostrophe must be
			// doubled in the label text to appear.
			messaggio = MessageFormat.format(messaggio, param);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			// The system No label goes on the positive button and Yes on the negative one, each
			// with its own listener, so a button's label and its listener must be moved together.
			alertDialogBuilder.setMessage(messaggio).setCancelable(false)
					.setPositiveButton(android.R.string.no, new CancelDialogListener(this))
					.setNegativeButton(android.R.string.yes, new SaveDialogListener(this));

			AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();
			// Called after show(), when an AlertDialog's buttons and message views have been
			// created.
			DialogUtil.styleDialog(dialog);

		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder
					.setMessage(LabelUtility.resolveLabel("label_regola_attiva_non_cancellabile", this))
					.setCancelable(false).setNegativeButton("Ok", new DismissDialogListener(this));

			AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();
			DialogUtil.styleDialog(dialog);
		}
	}

	/**
	 * Records only spinners that are direct children of the given layout; it does not descend into
	 * nested layouts. Keys are view ids, so two spinners with the same id keep only the later
	 * position.
	 */
	private void saveSpinnerSelections(LinearLayout layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Spinner) {
				Spinner spinner = (Spinner) layout.getChildAt(i);
				Integer spinnerId = spinner.getId();
				int selectedItem = spinner.getSelectedItemPosition();
				spinnerSelections.put(spinnerId, selectedItem);
			}
		}
	}

	/**
	 * Recurses only into nested LinearLayouts. Views inside any other container type are not
	 * reached. Every edit text except associata_a gets the watcher; onResume sets that field's
	 * text from code and a click on it opens the app picker.
	 */
	private void attachListeners(LinearLayout layout, TextWatcher changeWatcher,
			CompoundButton.OnCheckedChangeListener checkedChangeListener,
			AdapterView.OnItemSelectedListener itemSelectedListener) {

		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Spinner) {
				Spinner spinner = (Spinner) layout.getChildAt(i);
				spinner.setOnItemSelectedListener(itemSelectedListener);
			} else if (layout.getChildAt(i) instanceof CheckBox) {
				CheckBox checkbox = (CheckBox) layout.getChildAt(i);
				checkbox.setOnCheckedChangeListener(checkedChangeListener);
			} else if (layout.getChildAt(i) instanceof EditText) {
				EditText editText = (EditText) layout.getChildAt(i);
				if (editText.getId() != ViewIds.associata_a) {
					editText.addTextChangedListener(changeWatcher);
				}
			} else if (layout.getChildAt(i) instanceof LinearLayout) {
				LinearLayout nestedLayout = (LinearLayout) layout.getChildAt(i);
				attachListeners(nestedLayout, changeWatcher, checkedChangeListener, itemSelectedListener);
			}
		}

	}

	/**
	 * With saveAsk true, as from Back, the dialog appears only when modificato is set. With
	 * saveAsk false it always appears. When no dialog is shown, the activity goes straight to the
	 * filter list without saving.
	 */
	private void confirmSave(boolean saveAsk) {

		boolean askIfShouldSave = true;

		if (saveAsk) {
			if (!isModificato()) {
				askIfShouldSave = false;
			}
		}

		if (askIfShouldSave) {

			String title;
			String message;
			String positive;
			String negative;

			title = LabelUtility.resolveLabel("label_title_conferma_salvataggio_dati_profilo_auto", this);
			message = LabelUtility.resolveLabel("label_conferma_salvataggio_dati_profilo_auto", this);
			if (saveAsk) {
				message = LabelUtility.resolveLabel("label_conferma_salvataggio_dati_profilo_auto", this);
			}
			positive = LabelUtility.resolveLabel("label_positive_button", this);
			negative = LabelUtility.resolveLabel("label_negative_button", this);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(message).setTitle(title).setCancelable(false)
					.setPositiveButton(positive, new ModificaRegolaApplyListener(this, saveAsk))
					.setNegativeButton(negative, new ModificaRegolaConditionalListener(this, saveAsk));

			AlertDialog dialog = alertDialogBuilder.create();
			dialog.show();
			DialogUtil.styleDialog(dialog);
		} else {

			openFilterManagement();
		}
	}

	/**
	 * The rule is deleted at once through RuleManager; the dialog that follows only reports it.
	 */
	final void deleteRule() {
		Log.d(LOG_TAG, "eseguiCancellazioneRegola: BEGIN");
		RuleManager manager = new RuleManager(getApplicationContext());
		manager.deleteRule(regola);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage(LabelUtility.resolveLabel("label_profilo_cancellato_con_successo", this))
				.setCancelable(false).setNegativeButton("Ok", new ModificaRegolaDismissListener(this));

		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		DialogUtil.styleDialog(dialog);
		Log.d(LOG_TAG, "eseguiCancellazioneRegola: END");
	}

	private boolean isModificato() {
		return modificato;
	}

	/**
	 * finish() only marks this activity to close, so the startActivity below still runs. The TAB
	 * extra is boxed as a Long with value 1, so the receiver must read it as a Long.
	 */
	final void openFilterManagement() {

		this.finish();

		Intent intent = new Intent(getApplicationContext(), GestioneFiltriActivity.class);
		intent.putExtra("TAB", Long.valueOf(1L));
		startActivity(intent);
	}

	/**
	 * Does no validation of its own. insertOrReplace writes a new row when the rule has no id,
	 * otherwise it overwrites the row with the same id.
	 */
	final void saveRule() {

		RegolaDao dao = Read4MeService.getDaoSession().getRegolaDao();

		regola.setNome(nomeEditText.getText().toString());
		regola.setDescrizioneBreve(descrizioneEditText.getText().toString());
		regola.setFraseDaCercare(fraseDaCercareEditText.getText().toString());

		// Spinner positions match the dizionari indices because the adapter was built from that
		// list in the same order. With no dictionaries the hidden spinner still answers the
		// position set in loadDictionaries, and then the foreign key is left unchanged.
		int dizSelected = dizionarioSpinner.getSelectedItemPosition();
		if (dizSelected != AdapterView.INVALID_POSITION && dizSelected < dizionari.size()) {
			Dizionario dizionario = (Dizionario) dizionari.get(dizSelected);
			if (dizionario != null) {
				regola.setDizionarioFk(dizionario.getId());
			}
		}
		regola.setTestoDaUsareInAcquisizione(testoAcquisitoEditText.getText().toString());
		regola.setTestoDaUsareInLettura(testoDaLeggereEditText.getText().toString());
		regola.setAttivo(attivoCheckBox.isChecked());
		regola.setRimuoviTitolo(rimuoviTitoloCheckBox.isChecked());

		// Each decode call is the inverse of the EnumCode value that onCreate passes to
		// setSelection. Reordering a spinner's entries therefore changes what gets stored.
		regola.setAzione(RegolaBase.decodeAzioneEnumCode(azioneSpinner.getSelectedItemPosition()));
		regola.setCondizione(RegolaBase.decodeCondizioneEnumCode(condizioneSpinner
				.getSelectedItemPosition()));
		regola.setTipoArgomentoCondizione(RegolaBase
				.decodeTipoArgomentoCondizioneEnumCode(tipoArgomentoSpinner
						.getSelectedItemPosition()));
		regola.setComportamentoLettura(RegolaBase
				.decodeComportamentoLetturaEnumCode(comportamentoLetturaSpinner
						.getSelectedItemPosition()));
		regola.setComportamentoRimozione(RegolaBase
				.decodeComportamentoRimozioneEnumCode(comportamentoRimozioneSpinner
						.getSelectedItemPosition()));
		regola.setTipoSostituzioneTestoAcquisito(RegolaBase
				.decodeTipoSostituzioneTestoAcquisitoEnumCode(tipoSostituzioneAcquisitoSpinner
						.getSelectedItemPosition()));

		regola.setTipoSostituzioneTestoDaLeggere(RegolaBase
				.decodeTipoSostituzioneTestoDaLeggereEnumCode(
						tipoSostituzioneDaLeggereSpinner
								.getSelectedItemPosition()));
		dao.insertOrReplace(regola);
	}

	/**
	 * The description is checked only when the name is filled, so at most one error is toasted and
	 * focus goes to the first empty field. Text made only of spaces passes, because only isEmpty
	 * is tested.
	 */
	final boolean validateInput() {
		boolean inputCorretto = true;

		String errori = "";

		if (nomeEditText.getText() == null
				|| nomeEditText.getText().toString().isEmpty()) {
			errori = LabelUtility.formatRequiredField("label_nome_regola", getApplicationContext());
			nomeEditText.requestFocus();
			inputCorretto = false;
		} else {
			if (descrizioneEditText.getText() == null
					|| descrizioneEditText.getText().toString().isEmpty()) {
				errori = LabelUtility.formatRequiredField("label_descrizione_regola", getApplicationContext());
				descrizioneEditText.requestFocus();
				inputCorretto = false;
			}
		}

		if (!inputCorretto) {
			Toast.makeText(this, errori, Toast.LENGTH_SHORT).show();
		}

		return inputCorretto;
	}

	/**
	 * Loads every dictionary, sorted by name, and builds the spinner from them in that order.
	 * Long.equals never matches a null foreign key, so selIndex then stays 0. The same happens
	 * when no dictionary matches, and the first entry is then preselected and later stored by
	 * saveRule. Example: dictionaries A, B and C with the rule pointing at B give selIndex 1.
	 */
	private void loadDictionaries() {
		dizionari = Read4MeService.getDaoSession().getDizionarioDao().queryBuilder()
				.orderAsc(DizionarioDao.Properties.Nome)
				.list();

		String[] dizionariStringArray = new String[dizionari.size()];
		dizionarioIds = new long[dizionari.size()];
		int i = 0;
		int selIndex = 0;
		for (Dizionario dizionario : (List<Dizionario>) dizionari) {
			if (dizionario.getId().equals(regola.getDizionarioFk())) {
				selIndex = i;
			}
			dizionarioIds[i] = dizionario.getId();
			dizionariStringArray[i] = dizionario.getNome();
			i++;
		}
		ArrayAdapter adapter = new ArrayAdapter(
				this,
				android.R.layout.simple_spinner_item,
				dizionariStringArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dizionarioSpinner.setAdapter(adapter);
		dizionarioSpinner.setSelection(selIndex);
	}

	/**
	 * A rule that was never stored passes a null id. Any exception raised while starting the
	 * activity is only logged.
	 */
	protected void openAssociaAppsActivity() {
		try {
			Intent intent = new Intent(this, AssociaAppsARegolaActivity.class);

			intent.putExtra("regolaId", regola.getId());
			startActivity(intent);
		} catch (Exception ex) {
			Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage(), ex);
		}
	}

	/**
	 * Back never finishes this activity directly; confirmSave either asks first or opens the
	 * filter list, which finishes it.
	 */
	@Override
	public void onBackPressed() {
		confirmSave(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getScaledDelay(50, this);
		lastSelections = new HashMap();
		setContentView(LayoutIds.modifica_regola);
		nomeEditText = findViewById(ViewIds.nome_regola);
		descrizioneEditText = findViewById(ViewIds.descrizione_regola);
		fraseDaCercareEditText = findViewById(ViewIds.frase_da_cercare);
		testoAcquisitoEditText = findViewById(ViewIds.frase_da_sostituire_acquisito);
		testoDaLeggereEditText = findViewById(ViewIds.frase_da_sostituire_da_leggere);

		attivoCheckBox = findViewById(ViewIds.flag_utente_attivo);
		rimuoviTitoloCheckBox = findViewById(ViewIds.flag_non_inserire_titolo);
		azioneSpinner = findViewById(ViewIds.azione);
		condizioneSpinner = findViewById(ViewIds.condizione);
		tipoArgomentoSpinner = findViewById(ViewIds.tipo_argomento);
		comportamentoLetturaSpinner = findViewById(ViewIds.comportamentoLettura);
		comportamentoRimozioneSpinner = findViewById(ViewIds.comportamento_rimozione);
		tipoSostituzioneAcquisitoSpinner = findViewById(ViewIds.tipo_sostituzione_acquisito);
		tipoSostituzioneDaLeggereSpinner = findViewById(ViewIds.tipo_sostituzione_da_leggere);
		dizionarioSpinner = findViewById(ViewIds.spinnerDizionario);
		associataAEditText = findViewById(ViewIds.associata_a);

		regolaId = null;
		// The extra must be a Long; any other boxed type throws ClassCastException here.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().get("regolaId") != null) {
			regolaId = (Long) getIntent().getExtras().get("regolaId");
		}

		if (regolaId != null) {
			// A negative id, or one whose rule is gone, loads nothing; the form then opens as for
			// a new rule.
			if (regolaId >= 0) {
				RegolaDao dao = Read4MeService.getDaoSession().getRegolaDao();
				this.regola = dao.load(regolaId);

			}
		}
		// regola is non-null here only when a stored rule loaded. Otherwise regolaId is cleared,
		// so the title, the menu and onResume all treat the screen as creating a rule.
		if (regola == null) {
			regolaId = null;
			regola = new Regola();
			regola.setAttivo(false);
		}

		associataAEditText
				.setOnClickListener(new ModificaRegolaActionClickListener(this));
		AppUtil.applyTypeface(this, 3);

		Button confirmModificaRegolaButton = findViewById(ViewIds.conferma_modifica_regola);

		confirmModificaRegolaButton
				.setOnClickListener(new ModificaRegolaSaveClickListener(this));
		Button cancelModificaRegolaButton = findViewById(ViewIds.annulla_modifica_regola);
		cancelModificaRegolaButton
				.setOnClickListener(new ModificaRegolaCancelClickListener(this));

		ScrollView scrollView = findViewById(ViewIds.scrollview_modifica_regola);
		scrollView.pageScroll(View.FOCUS_UP);
		String titleLabel = LabelUtility.resolveLabel("label_modifica_regola", getApplicationContext());
		if (regolaId == null) {
			titleLabel = LabelUtility.resolveLabel("label_crea_regola", getApplicationContext());
		}
		setupActionBar(titleLabel, DrawableResources.modifica);

		TextWatcher changeWatcher = new ChangeWatcher(this);

		CompoundButton.OnCheckedChangeListener checkedChangeListener = new RegolaCheckedChangeListener(this);

		if (regola != null) {

			nomeEditText.setText(regola.getNome());
			descrizioneEditText.setText(regola.getDescrizioneBreve());
			fraseDaCercareEditText.setText(regola.getFraseDaCercare());
			testoAcquisitoEditText.setText(regola.getTestoDaUsareInAcquisizione());
			testoDaLeggereEditText.setText(regola.getTestoDaUsareInLettura());

			// A new rule was set to false above, so unboxing has a value here.
			attivoCheckBox.setChecked(regola.getAttivo());

			if (regola.getRimuoviTitolo() != null) {
				rimuoviTitoloCheckBox.setChecked(regola.getRimuoviTitolo());
			}

			// Each stored enum code is used directly as a spinner position. A null code leaves the
			// spinner on its first entry.
			if (regola.getAzioneEnumCode() != null) {
				azioneSpinner.setSelection(regola.getAzioneEnumCode().intValue());
			}

			if (regola.getCondizioneEnumCode() != null) {
				condizioneSpinner.setSelection(regola.getCondizioneEnumCode().intValue());
			}

			if (regola.getTipoArgomentoCondizioneEnumCode() != null) {
				tipoArgomentoSpinner.setSelection(regola.getTipoArgomentoCondizioneEnumCode()
						.intValue());
			}

			if (regola.getComportamentoLetturaEnumCode() != null) {
				comportamentoLetturaSpinner.setSelection(regola.getComportamentoLetturaEnumCode()
						.intValue());
			}

			if (regola.getComportamentoRimozioneEnumCode() != null) {
				comportamentoRimozioneSpinner.setSelection(regola
						.getComportamentoRimozioneEnumCode().intValue());
			}

			if (regola.getTipoSostituzioneTestoAcquisitoEnumCode() != null) {
				tipoSostituzioneAcquisitoSpinner.setSelection(regola
						.getTipoSostituzioneTestoAcquisitoEnumCode().intValue());
			}

			if (regola.getTipoSostituzioneTestoDaLeggereEnumCode() != null) {
				tipoSostituzioneDaLeggereSpinner.setSelection(regola
						.getTipoSostituzioneTestoDaLeggereEnumCode().intValue());
			}
		}

		LinearLayout mainLayout = findViewById(ViewIds.modifica_regola_layout);

		// Runs after the rule's values are applied, so the recorded positions are the starting
		// ones.
		saveSpinnerSelections(mainLayout);

		// Attached after the fields are filled, so the setText and setChecked calls above do not
		// reach the watcher or the checked listener.
		attachListeners(mainLayout, changeWatcher, checkedChangeListener, new RegolaItemSelectedListener(this));

		loadDictionaries();

		nomeEditText.requestFocus();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(MenuIds.menu_modifica_filtro, menu);
		return true;
	}

	/**
	 * The delete item does nothing for a rule that was never stored. Any other item, home
	 * included, goes back to the filter list. The method returns false in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds.MENU_CANCELLA_FILTRO) {
			if (regolaId != null) {
				showDeleteConfirmation(this);
			}
		} else {
			openFilterManagement();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored rule is tracked under this class, a new one under a fixed screen name.
		if (regolaId != null && regolaId >= 0) {
			((Read4MeApplication) getApplication()).trackScreen(getClass());
		} else {
			((Read4MeApplication) getApplication()).trackScreen("InserimentoRegolaActivity");
		}
		if (regolaId != null) {
			if (regola != null && regola.getId() != null) {
				// refresh reloads the stored rule's fields from the database, for example on
				// return from the associated-apps screen.
				regola.refresh();
			}
		}

		String value = "";

		// App labels are sorted and joined with a comma and a space: apps labelled Mail and Chat
		// show as Chat, Mail. A new rule, or one with no apps, shows a dash placeholder instead.
		if (regolaId != null && regola.getId() != null && regola.getApplicazioni() != null
				&& regola.getApplicazioni().size() > 0) {
			List<String> description = new ArrayList<String>();
			for (ApplicazioneRegola applicazioneRegola : regola.getApplicazioni()) {
				String currApp = AppUtil.getAppLabel(getApplicationContext(),
						applicazioneRegola.getPackagName());
				description.add(currApp);
			}
			Collections.sort(description);

			for (String item : description) {
				if (!value.isEmpty()) {
					value = value + ", ";
				}
				value = value + item;
			}
		} else {
			value = " --- ";
		}
		associataAEditText.setText(value);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		nomeEditText.requestFocus();

		// A new rule has no id to link apps to, so the associated-apps row is hidden.
		if (regolaId == null) {

			LinearLayout associataALayout = findViewById(ViewIds.associata_a_layout);
			if (associataALayout != null) {
				associataALayout.setVisibility(View.GONE);
			}
		}

	}

}
