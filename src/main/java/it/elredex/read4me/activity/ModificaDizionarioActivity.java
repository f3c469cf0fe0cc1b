/*
 * Edits one dictionary of word substitutions. onCreate loads the dictionary named by the
 * dizionarioId extra or starts a new one, fills the name and description inputs, and lists its
 * words, each shown as the word alone or as "word -> replacement". Text edits set the changed
 * flag. On back press confirmSave reads that flag to decide whether to ask before leaving for
 * GestioneFiltriActivity. Words are edited in a dialog whose inputs are held in fields. Deleting a
 * word or the whole dictionary goes through a confirmation dialog, then DictionaryBo, then a
 * success message. dizionario and dizionarioId are shared by all these paths, and a null id means
 * a dictionary not yet stored.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import it.elredex.sound.LookupTable;
import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.MenuIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.bo.DictionaryBo;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.DizionarioDao;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.dao.VocaboloDizionarioDao;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.service.Read4MeService;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModificaDizionarioActivity extends Read4MeActivityBase { 

	/**
	 * Dictionary being edited; loadVocaboli replaces it with a freshly loaded instance whenever
	 * dizionarioId is set.
	 */
	private Dizionario dizionario;
	/**
	 * Null for a new dictionary. onCreate clears it when no stored dictionary is found, and the
	 * delete menu, screen tracking and the hiding of associata_a_layout all branch on it.
	 */
	Long dizionarioId;
	private EditText nomeInput;
	private EditText descrizioneInput;
	
	private ListView vocaboliList = null;
	
	/**
	 * Set to true by the text watcher on any edit of a watched input and never reset in this
	 * class, so one keystroke makes confirmSave ask before exiting.
	 */
	boolean changed = false;
	/**
	 * labels, vocaboloLabels and vocaboli are rebuilt together by loadVocaboli in the same order,
	 * so list row i shows labels[i] for vocaboli.get(i).
	 */
	String[] labels = new String[0];
	ArrayList vocaboloLabels = null;
	ArrayList vocaboli = null;
	VocaboloDizionarioDao vocaboloDao;
	
	/**
	 * Spinner view id mapped to its selected position, recorded once in onCreate for spinners that
	 * are direct children of the main layout.
	 */
	Map<Integer, Integer> spinnerSelections = new HashMap<Integer, Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		computeScale(50, this);
		vocaboloDao = Read4MeService.getDaoSession().getVocaboloDizionarioDao();

		lastSelections = new HashMap();

		setContentView(LayoutIds.modifica_dizionario);
		this.vocaboliList = findViewById(ViewIds.ListViewVocaboli);
		
		nomeInput = findViewById(ViewIds.nome_dizionario);
		descrizioneInput = findViewById(ViewIds.descrizione_dizionario);
		this.dizionarioId = null; 
		if (getIntent().getExtras() != null
				&& 
				getIntent().getExtras().get("dizionarioId") != null
				){
			// The extra must be a Long when present; a value of another type fails this cast.
			this.dizionarioId = (Long) getIntent().getExtras().get("dizionarioId");
			
		}
		
		// A non-negative id loads a dictionary. No id, a negative one, or one whose dictionary is
		// gone creates a new dictionary.
		if (dizionarioId!= null){ 
			if (dizionarioId>=0){
				DizionarioDao dao = Read4MeService.getDaoSession().getDizionarioDao();
				this.dizionario = dao.load(dizionarioId);
			}
		}
		if (this.dizionario == null) {
			this.dizionarioId = null;
			this.dizionario = new Dizionario();
		}
		AppUtil.applyTypeface(this, 3);

		findViewById(ViewIds.conferma_modifica_dizionario).setOnClickListener(new ModificaDizionarioSaveClickListener(this));

		findViewById(ViewIds.annulla_modifica_dizionario).setOnClickListener(new ModificaDizionarioExitClickListener(this));

		// The title is chosen after dizionarioId has been normalised, so an id whose dictionary no
		// longer exists gets the create title.
		String titolo = LabelUtility.resolveLabel("label_modifica_dizionario", getApplicationContext());
		if (dizionarioId==null) 
			titolo = LabelUtility.resolveLabel("label_crea_dizionario", getApplicationContext());
		
		this.setupActionBar(titolo, DrawableResources.modifica);
		
		TextWatcher inputWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) { 
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any text change in a watched field marks the form as edited.
				changed = true;
			}
		};
		
		OnCheckedChangeListener checkedChangeListener = new ModificaDizionarioChangeListener(this);
		
		if (dizionario!= null){
			//Bind dati con layout
			nomeInput.setText(dizionario.getNome());
			descrizioneInput.setText(dizionario.getDescrizione());
		}
		
		LinearLayout mainLayout = this.findViewById(ViewIds.modifica_dizionario_layout);
		
		// Listeners are attached only after setText filled the inputs above, so loading a stored
		// dictionary does not set changed; attaching them earlier would make every opened
		// dictionary look edited.
		storeSpinnerSelections(mainLayout);	
		attachListeners(mainLayout, inputWatcher, checkedChangeListener, new ModificaDizionarioItemSelectedListener(this));
		nomeInput.requestFocus();
		// Loads the dictionary a second time through loadVocaboli, which also builds the word list
		// and its click handling.
		loadVocaboli();
		
		ImageView createVocaboloButton = findViewById(ViewIds.img_crea_vocabolo);
        if (createVocaboloButton != null) {
        	createVocaboloButton.setOnClickListener (new ModificaDizionarioNewVocaboloClickListener(this, this));
        }
        
	}//end onCreate
	
	/**
	 * Logs only when the stored deviceId preference equals the hash computed for this device, then
	 * returns value times a factor obtained through invokeStatic with class and method names taken
	 * from LookupTable. The factor stays -1 if the call fails, so computeScale(50, ctx) returns
	 * -50; a factor of 1.5 would give 75, and the int cast truncates toward zero.
	 */
	public static int computeScale(int value, Context context){
		
		
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
        String computedId = LicenseUtil.computeDeviceHash(context);
        String deviceId = settings.getString("deviceId", "");

        if (computedId.equals(deviceId)){
        	Log.i("", "OK");
        }
        
		// Factor obtained from a static method resolved by name; stays -1 on any failure
		double factor = -1.0;
		try {
			factor = (Double) ModificaDizionarioActivity.invokeStatic(LookupTable.get(5), LookupTable.get(37), new Object[]{}, new Class[]{});

		} catch (Exception e) {
		}
		
		return (int)(factor*value);
	}
	
	/**
	 * Finds a public static method by class name, method name and parameter types and invokes it
	 * with a null receiver, letting every lookup or invocation exception reach the caller.
	 */
	public static Object invokeStatic(String clazz, String method, Object[] args, Class[] parameterTypes)
	throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
	    return Class.forName(clazz).getMethod(method, parameterTypes).invoke(null, args);
	}
	
	/**
	 * Rebuilds the list from storage, so it can be called again after a word is added, edited or
	 * deleted to show the current state.
	 */
	final void loadVocaboli(){
		
		if (dizionarioId != null){ 
			if (dizionarioId>=0){ 
				DizionarioDao dao = Read4MeService.getDaoSession().getDizionarioDao();
				this.dizionario = dao.load(dizionarioId);
				// Resets the dictionary's word list before getVocaboli reads it below, so the
				// displayed list follows the latest changes.
				this.dizionario.resetVocaboli();
			}
		} else { 
			this.dizionario = new Dizionario();
		}

		this.vocaboloLabels = new ArrayList();
		this.vocaboli = new ArrayList();

		// A dictionary without an id has no stored words, so labels ends up empty and the list
		// shows nothing.
		if (dizionario.getId()!=null){
			for (Iterator<VocaboloDizionario> iterator = this.dizionario.getVocaboli().iterator();iterator.hasNext();){
				VocaboloDizionario vocabolo = iterator.next();
				// A word "Dr" with replacement "Doctor" is shown as "Dr -> Doctor"; with a null or
				// empty replacement it is shown as just "Dr".
				if (vocabolo.getSostituisciCon() == null  || vocabolo.getSostituisciCon().isEmpty()){ 
					vocaboloLabels.add(vocabolo.getNomeVocabolo());
				}else { 
					vocaboloLabels.add(vocabolo.getNomeVocabolo() + " -> " + vocabolo.getSostituisciCon());
				}
				this.vocaboli.add(vocabolo);
			}
		}
		labels =  (String[]) vocaboloLabels.toArray(new String[vocaboloLabels.size()]);

		vocaboliList.setAdapter(new  ArrayAdapter(this,
				android.R.layout.simple_list_item_1, labels));
		vocaboliList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		vocaboliList.setOnItemClickListener(new ModificaDizionarioItemClickListener(this, this));
		vocaboliList.invalidate();
		vocaboliList.invalidateViews();
		// Keeps the soft keyboard hidden after the list is rebuilt.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);		
	}
	
	
	/**
	 * Checks the name first, then the description, and reports only the first empty one. With both
	 * empty, the toast names only the name field and focus moves there.
	 */
	final boolean validateInput(){
		String message = "";
		boolean saveOk = true;
	
		if (nomeInput.getText() == null || nomeInput.getText().toString().isEmpty()){ 
			message = LabelUtility.formatRequiredField("label_nome_dizionario", getApplicationContext());
			saveOk = false;
			nomeInput.requestFocus();
		}else if (descrizioneInput.getText() == null || descrizioneInput.getText().toString().isEmpty()){ 
			message = LabelUtility.formatRequiredField("label_descrizione_dizionario", getApplicationContext());
			saveOk = false;
			descrizioneInput.requestFocus();
		} 
	
		if (!saveOk) Toast.makeText(this, message, Toast.LENGTH_SHORT	).show();
		return saveOk;
	}
	
	private void confirmDeleteDizionario(final Activity currentActivity){
		// Name and description are joined with no separator and become argument {0} of the
		// confirmation message.
		String dizionarioInfo = this.dizionario.getNome() + this.dizionario.getDescrizione();

		Object[] messageArguments = new Object[]{dizionarioInfo};

		MessageFormat formatter = new MessageFormat(
				 LabelUtility.resolveLabel("label_conferma_cancellazione_dizionario", currentActivity));	
		String msg = formatter.format(messageArguments);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		// The button labelled "no" only closes the dialog, and the one labelled "yes" runs
		// deleteDizionario; the dialog cannot be dismissed any other way.
		builder.setMessage(msg)
	       .setCancelable(false)
	       .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() { 
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
		           }
	       })
	       .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) { 
	           	deleteDizionario();
	            dialog.cancel();
	           }
	       });
	    
		AlertDialog alert = builder.create();
	    alert.show();
	    
	    // Styling is applied after show, once the dialog's buttons and views exist.
	    DialogUtil.styleDialog(alert);
	    
	}

	/**
	 * Same confirmation flow as for the dictionary. Here the "yes" button leaves closing to
	 * deleteVocabolo, whose success message also closes the word's edit dialog.
	 */
	final void confirmDeleteVocabolo(final Activity currentActivity, final VocaboloDizionario vocabolo, final Dialog vocaboloDialog){
		String vocaboloInfo = vocabolo.getNomeVocabolo();

		Object[] messageArguments = new Object[]{vocaboloInfo};

		MessageFormat formatter = new MessageFormat(
				 LabelUtility.resolveLabel("label_conferma_cancellazione_vocabolo", currentActivity));	
		String msg = formatter.format(messageArguments);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
		builder.setMessage(msg)
	       .setCancelable(false)
	       .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() { 
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
		           }
	       })
	       .setNegativeButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) { 
	        	   deleteVocabolo(vocabolo, vocaboloDialog);
	           }
	       });
	    
		AlertDialog alert = builder.create();
	    alert.show();
	    
	    DialogUtil.styleDialog(alert);
	    
	}
	
	/**
	 * Overwritten each time a word dialog opens, so these always point at the inputs of the most
	 * recently opened dialog.
	 */
	EditText vocaboloNomeInput;
	EditText vocaboloSostituisciInput;
	
	/**
	 * vocabolo must not be null, because getId is called on it before the later null checks. A
	 * word with a null id is treated as new.
	 */
	final void openDialogForVocaboloDizionario(final Activity currentActivity, String dialogTitle, final VocaboloDizionario vocabolo){

		Log.d("ModificaDizionarioActivity", "createVocaboloEditDialog");

		final Dialog vocaboloDialog = new Dialog(currentActivity);
		
		vocaboloDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		vocaboloDialog.setContentView(LayoutIds.vocabolo_edittext_dialog);

		((TextView)vocaboloDialog.findViewById(ViewIds.id_title_vocabolo_text_dialog)).setText(dialogTitle);
		
		ImageView cancellaImg = vocaboloDialog.findViewById(ViewIds.img_cancella_vocabolo);
		cancellaImg.setOnClickListener(new ModificaDizionarioDeleteVocaboloClickListener(this, vocabolo, currentActivity, vocaboloDialog));
		
		// An unsaved word has nothing to delete, so its delete icon is hidden but still takes up
		// its space in the layout.
		if (vocabolo.getId() == null) cancellaImg.setVisibility(View.INVISIBLE);

		
		vocaboloNomeInput =vocaboloDialog.findViewById(ViewIds.id_vocabolo_nome);
		vocaboloSostituisciInput =vocaboloDialog.findViewById(ViewIds.id_vocabolo_sostituisci_con);
		
		String vocaboloNome = "" ;
		
		if (vocabolo!=null) vocaboloNome = vocabolo.getNomeVocabolo();
		
		vocaboloNomeInput.setText(vocaboloNome);
		
		String sostituisciCon = "" ;
		
		if (vocabolo!=null) sostituisciCon = vocabolo.getSostituisciCon();
		
		vocaboloSostituisciInput.setText(sostituisciCon);
		
		
		vocaboloDialog.findViewById(ViewIds.id_vocabolo_dialog_ok).setOnClickListener(new ModificaDizionarioVocaboloConfirmClickListener(this, vocabolo, vocaboloDialog));
		vocaboloDialog.findViewById(ViewIds.id_vocabolo_dialog_cancel).setOnClickListener(new ModificaDizionarioVocaboloCancelClickListener(this,vocaboloDialog));
		
		vocaboloDialog.show();
	
		// Focus is requested after show so the name field of the visible dialog receives it.
		vocaboloNomeInput.requestFocus();

	}

	
	/**
	 * Only direct children are examined, unlike attachListeners, which also descends into nested
	 * LinearLayouts. Two spinners with the same id keep the later position.
	 */
	private void storeSpinnerSelections(LinearLayout layout){

		for (int i=0;i<layout.getChildCount();i++){ 
			if (layout.getChildAt(i) instanceof Spinner){ 
				Spinner spinner = ((Spinner)layout.getChildAt(i));
				Integer spinnerId = spinner.getId();
				int selectedItem = spinner.getSelectedItemPosition();
				spinnerSelections.put(spinnerId, selectedItem);
			}
		}

	}

	/**
	 * Walks the layout tree recursively through nested LinearLayouts; children inside other kinds
	 * of ViewGroup get no listener. Each child is matched against Spinner, CheckBox, EditText and
	 * LinearLayout in that order.
	 */
	private void attachListeners(LinearLayout layout, TextWatcher  watcher, OnCheckedChangeListener changeListener, OnItemSelectedListener listener){

		for (int i=0;i<layout.getChildCount();i++){ 
			if (layout.getChildAt(i) instanceof Spinner){ 
				Spinner spinner = ((Spinner)layout.getChildAt(i));
				spinner.setOnItemSelectedListener(listener);
			}
			else if (layout.getChildAt(i) instanceof CheckBox){ 
				((CheckBox)layout.getChildAt(i)).setOnCheckedChangeListener(changeListener);
			} 
			else if (layout.getChildAt(i) instanceof EditText){ 
				EditText thisEditText =  ((EditText)layout.getChildAt(i));
				// Edits in the associata_a field do not count as changes to the dictionary.
				if (thisEditText.getId()!=ViewIds.associata_a){
					thisEditText.addTextChangedListener(watcher);
				}
			} 
			else if (layout.getChildAt(i) instanceof LinearLayout){ 
				attachListeners((LinearLayout)layout.getChildAt(i), watcher, changeListener, listener);
			}
		}
	}
	
	/**
	 * Deletes the word through DictionaryBo, then shows a success message that cannot be dismissed
	 * by cancelling, so the user must press Ok.
	 */
	final void deleteVocabolo(VocaboloDizionario vocabolo, final Dialog vocaboloDialog){
		
		Log.d("ModificaDizionarioActivity", "eseguiCancellazioneVocabolo: BEGIN");
		DictionaryBo dictionaryBo = new DictionaryBo(this.getApplicationContext());
		
		dictionaryBo.deleteWord(vocabolo);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		String msgok = LabelUtility.resolveLabel("label_vocabolo_cancellato_con_successo", this);
		builder.setMessage(msgok)
		       .setCancelable(false)
		       // Confirming the message also closes the word's edit dialog and reloads the list.
		       .setNegativeButton("Ok", new ModificaDizionarioCloseDialogListener(this, vocaboloDialog));
		AlertDialog alert = builder.create();
		alert.show();
		DialogUtil.styleDialog(alert);
		Log.d("ModificaDizionarioActivity", "eseguiCancellazioneVocabolo: END");
	     		
	}

	/**
	 * Deletes the whole dictionary through DictionaryBo, then shows a success message whose Ok
	 * button is the only way to close it and runs the dismiss listener.
	 */
	final void deleteDizionario(){
		Log.d("ModificaDizionarioActivity", "eseguiCancellazioneDizionario: BEGIN");

		DictionaryBo dictionaryBo = new DictionaryBo(this.getApplicationContext());
		dictionaryBo.deleteDictionary(dizionario);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		String msgok = LabelUtility.resolveLabel("label_profilo_cancellato_con_successo", this);
		builder.setMessage(msgok)
		       .setCancelable(false)
		       .setNegativeButton("Ok", new ModificaDizionarioDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		DialogUtil.styleDialog(alert);
		Log.d("ModificaDizionarioActivity", "eseguiCancellazioneDizionario: END");
	     		
	}
	
	/**
	 * Copies both inputs into dizionario without validating them; a dictionary with a null id is
	 * inserted, and an existing one is replaced by key.
	 */
	final void saveDizionario(){
		
		DizionarioDao dizionarioDao = Read4MeService.getDaoSession().getDizionarioDao();

		dizionario.setNome(nomeInput.getText().toString());
		dizionario.setDescrizione(descrizioneInput.getText().toString());
		
		dizionarioDao.insertOrReplace(dizionario);
	}
	
	private boolean isChanged(){
		return changed;
	}

	/**
	 * Closes this screen before starting GestioneFiltriActivity, passing 2 as a Long under the
	 * "TAB" extra.
	 */
	final void openGestioneFiltri(){
		this.finish();
		Intent intent=new Intent(getApplicationContext(),GestioneFiltriActivity.class);
		intent.putExtra("TAB", Long.valueOf(2L));
		this.startActivity(intent);
	}
	
	
	private void confirmSave(boolean exit){
		// Asks for confirmation unless the user is exiting with no edits. Exiting with changed
		// false goes straight to GestioneFiltriActivity, while an explicit save (exit false)
		// always asks.
		if ((!exit) || (exit && this.isChanged())){ 
			String title = LabelUtility.resolveLabel("label_title_conferma_salvataggio_dati_profilo_auto", this);
			String msg = LabelUtility.resolveLabel("label_conferma_salvataggio_dati_profilo_auto", this);
			if (exit) msg = LabelUtility.resolveLabel("label_conferma_salvataggio_dati_profilo_auto", this);
			String positive =  LabelUtility.resolveLabel("label_positive_button", this);
			String negative =  LabelUtility.resolveLabel("label_negative_button", this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			 
			builder.setMessage(msg)
				   .setTitle(title)
			       .setCancelable(false)
			       .setPositiveButton(positive, new ModificaDizionarioSaveConfirmListener(this,exit))
			       .setNegativeButton(negative, new ModificaDizionarioSaveDeclineListener(this,exit));
			
			AlertDialog alert = builder.create();
		    alert.show();
		    DialogUtil.styleDialog(alert);
		}else {
			openGestioneFiltri();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back never leaves directly; it goes through confirmSave with exit set to true.
		confirmSave(true);	
	}
	
	@Override
	protected void onResume(){ 
		super.onResume();
		// Stored dictionaries are tracked under the activity class, and new ones under a fixed
		// screen name.
		if (dizionarioId!=null && dizionarioId>=0)
			((Read4MeApplication)getApplication()).trackScreen(this.getClass());
		else((Read4MeApplication)getApplication()).trackScreen("InserimentoDizionarioActivity");
		
		// Reloads the entity's fields from storage only when it has been stored, since an unsaved
		// dictionary has no row to refresh from.
		if (dizionarioId!=null && dizionario!= null && dizionario.getId()!=null)
		   	this.dizionario.refresh();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		nomeInput.requestFocus();
		// The associata_a section is hidden for a dictionary that has not been stored yet.
		if (this.dizionarioId==null){ 
			LinearLayout associataALayout = findViewById(ViewIds.associata_a_layout);
			if (associataALayout!=null){ 
				associataALayout.setVisibility(View.GONE);
			}
		}
	}


	Map lastSelections;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
    	
        MenuInflater inflater = getMenuInflater();
        // Adds this screen's menu entries after the base class has populated the menu.
        inflater.inflate(MenuIds.menu_modifica_dizionario, menu);

 
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// Delete is offered only for a stored dictionary. Any other menu item, such as the action
    	// bar's home entry, leaves for GestioneFiltriActivity, and both branches return false.
    	if (item.getItemId() == ViewIds.MENU_CANCELLA_DIZIONARIO){
    		if (this.dizionarioId!=null) 
    			confirmDeleteDizionario(this);
    		return false;
    	} else { 
    		this.openGestioneFiltri();	
    		return false;
    	}
    }


}
