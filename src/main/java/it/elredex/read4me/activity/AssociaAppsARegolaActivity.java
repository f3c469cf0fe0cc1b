/*
 * Lets the user choose which installed apps are attached to one Regola, whose id arrives in the
 * intent extras. onCreate loads that rule, or builds a new inactive one for a negative id, and
 * fills the static attachedPackages map from its applications. It then reads the installed
 * packages, caches their labels, sorts them and calls filterAndShowApps to show a multiple-choice
 * list in which attached apps are checked. The spinner, filter text watcher, reset button and
 * select-all checkbox get listeners built around this activity. Both static maps are shared by
 * every instance of the class.
 */
package it.elredex.read4me.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.ApplicazioneRegolaDao;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.RegolaDao;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.service.Read4MeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AssociaAppsARegolaActivity extends Read4MeActivityBase {
	
    // Hash map packageName -> app name
    static HashMap appLabelsByPackage = new HashMap<String, String>();
    
    // Hash map app name -> PackageInfo

    static HashMap attachedPackages = new HashMap<String, Boolean>();

    RegolaDao regolaDao;
    ApplicazioneRegolaDao applicazioneRegolaDao;
	ListView listView = null;
	Spinner tipologiaSpinner = null;
	EditText filterEditText = null;
    private Button resetButton = null;
    private CheckBox selectAllCheckBox = null;
	/**
	 * Labels currently shown, in the same order as filteredPackageInfos, so a list position is
	 * also an index into that list.
	 */
	String[] appNames = new String[0];
	/**
	 * appLabels and packageInfos are parallel lists: filterAndShowApps reads the label and the
	 * package for one app with the same index.
	 */
	ArrayList<String> appLabels = null;
	ArrayList<PackageInfo> packageInfos = null;
	
	/**
	 * Stays null until onCreate loads or creates the rule.
	 */
	Regola regola = null;
	ArrayList<String> filteredLabels = null;
	ArrayList<PackageInfo> filteredPackageInfos = null;
	
	/**
	 * Refreshes the existing rule from storage, or falls back to a new inactive Regola, then
	 * rebuilds attachedPackages from the rule's applications. Clearing the map first means
	 * packages no longer on the rule stop showing as checked.
	 */
	final void loadAttachedPackages()
	{
		if(regola != null)
		{
			regola.refresh();
		}
		else
		{
			regola = new Regola();
			regola.setAttivo(false);
		}
		
		attachedPackages.clear();
		List<ApplicazioneRegola> applicazioni = regola.getApplicazioni();
		
		for(ApplicazioneRegola applicazioneRegola : applicazioni)
		{
			attachedPackages.put(applicazioneRegola.getPackagName(), true);
		}
	}
    
	/**
	 * index picks the category: 0 attached apps, 1 unattached apps, 2 apps whose
	 * notification-reading flag is on, 3 all apps; any other value shows nothing. The text filter
	 * is a case-insensitive substring test, so filter "MA" keeps a label "Gmail" because "gmail"
	 * contains "ma". Empty text disables filtering.
	 */
	final void filterAndShowApps(int index)
	{
        String filter = null;
        
        if (filterEditText != null && !filterEditText.getText().toString().isEmpty()) {
            filter = filterEditText.getText().toString();
        }
        
        filteredLabels = new ArrayList<String>();
        filteredPackageInfos = new ArrayList<PackageInfo>();
        
        // Advances for every package, shown or not, so it stays aligned with packageInfos.
        int labelIdx = 0;
        
        for(PackageInfo packageInfo : packageInfos)
        {			
    		String packageName = packageInfo.packageName;
    		boolean attached = attachedPackages.containsKey(packageName);
    		
    		// Per-package preference key: package name plus ".attivaRicezioneNotifica".
    		String tag = packageInfo.packageName + ".attivaRicezioneNotifica";
    		boolean notification = SpeechFallback.getBoolean2(getApplicationContext(), tag);

    		boolean showMatchingFilter = true;
    		
    		if (filter != null && !appLabels.get(labelIdx).toLowerCase().contains(filter.toLowerCase())) {
                showMatchingFilter = false;
            }
    		
    		if(showMatchingFilter)
    		{
    			if(index == 3 || (index == 0 && attached) || (index == 1 && !attached) || (index == 2 && notification))
    			{
	    			filteredLabels.add(appLabels.get(labelIdx));
	    			filteredPackageInfos.add(packageInfos.get(labelIdx));
    			}
    		}
    			
    		labelIdx++;
        }

        appNames = filteredLabels.toArray(new String[filteredLabels.size()]);
        // A fresh adapter clears every checked state, so the loop below checks the attached rows
        // again.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, appNames));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        
        // The parameter is reused here as the row position inside the filtered list.
        index = 0;
        for(PackageInfo packageInfo : filteredPackageInfos)
        {
        	if(attachedPackages.containsKey(packageInfo.packageName))
        	{
                listView.setItemChecked(index, true);
        	}
        	
        	index++;
        }

    	listView.setOnItemClickListener(new AssociaAppsItemClickListener(this));
        
        listView.invalidate();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a launched activity closes this screen.
        this.finish();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.d("AssociaAppsARegolaActivity", "onCreate: BEGIN");
                
        regolaDao = Read4MeService.getDaoSession().getRegolaDao();
        applicazioneRegolaDao = Read4MeService.getDaoSession().getApplicazioneRegolaDao();
        
        // A non-negative id loads a stored rule; a negative id means a new, unsaved rule.
        Long regolaId = (Long)getIntent().getExtras().get("regolaId");
        
        if(regolaId != null)
        {
	        if(regolaId >= 0)
	        {
	        	regola = regolaDao.load(regolaId);
	        }
	        else
	        {
	        	regola = new Regola();
	        	regola.setAttivo(false);
	        }
        }
        
        // Same rebuild as loadAttachedPackages, without refreshing the rule first.
        attachedPackages.clear();
		List<ApplicazioneRegola> applicazioni = regola.getApplicazioni();
		
		for(ApplicazioneRegola applicazioneRegola : applicazioni)
		{
			attachedPackages.put(applicazioneRegola.getPackagName(), true);
		}
        
	    AppUtil.applyTypeface(this, 3);
	    
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.apps_associate_a_regola);
        
        this.setTitle(LabelUtility.resolveLabel("label_title_associa_apps_a_regola", this));
        this.getActionBar().setIcon(DrawableResources.seleziona_apps);
        
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        listView = findViewById(ViewIds.ListViewIdPidSupportati);

        try
        {
	        appLabels = new ArrayList<String>();
	        packageInfos = new ArrayList<PackageInfo>();
        
	        PackageManager packageManager = getApplicationContext().getPackageManager();
	        // GET_ACTIVITIES also asks for each package's activity info.
	        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);

	        for(int i = 0;i < packageInfoList.size();i++)
	        {
	        	PackageInfo packageInfo = packageInfoList.get(i);
	        	String appName = null;
	        	
	        	// Reads the label from the cache, or loads it once from the PackageManager and
	        	// stores it.
	        	if(appLabelsByPackage.containsKey(packageInfo.applicationInfo.packageName) == false)
	        	{
	        		appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
		        	appLabelsByPackage.put(packageInfo.applicationInfo.packageName, appName);
	        	}
	        	else
	        	{
	        		appName = (String)appLabelsByPackage.get(packageInfo.applicationInfo.packageName);
	        	}
	        	
	        	appLabels.add(appName);
	        	packageInfos.add(packageInfo);
	        }
	        
	        // Both lists are sorted by label, so they share the alphabetical order that
	        // `filterAndShowApps` depends on, and apps with the same label keep their own package.
	        Collections.sort(appLabels);
	        Collections.sort(packageInfos, new AppLabelComparator(appLabelsByPackage));
	        
	        // Category 3 shows every app on first display.
	        filterAndShowApps(3);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        tipologiaSpinner = findViewById(ViewIds.spinnerTipologiaApp);
        
        if (tipologiaSpinner != null) {
        	tipologiaSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));            
        }
        
        filterEditText = findViewById(ViewIds.etFiltro);
        
        if (filterEditText != null) {
            filterEditText.addTextChangedListener(new SpinnerSyncTextWatcher(this));
        }
        
        resetButton = findViewById(ViewIds.reset_filtro);
        
        if (resetButton != null) {
            resetButton.setOnClickListener(new AssociaAppsClearClickListener(this));
        }

        selectAllCheckBox = findViewById(ViewIds.checkBoxSeleziona);
        
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setOnCheckedChangeListener(new AssociaAppsSelectAllListener(this));
        }
          
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    	// Any menu item, including the Up button, opens HomeActivity; returning false leaves the
    	// item unconsumed.
    	return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Reloads the rule's stored state on return, but does not rebuild attachedPackages or the
        // list.
        if(regola != null)
        {
        	regola.refresh();
        }
    }
}
