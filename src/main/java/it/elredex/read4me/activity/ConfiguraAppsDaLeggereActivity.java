/*
 * Shows installed apps as a checked list in which a check mark means that the package's
 * notification-reading flag, read through SpeechFallback, is on. onCreate sets up the layout and
 * the list and creates a Handler on the main thread. refreshList then posts a
 * ConfiguraAppsLoadRunnable to that Handler. loadData queries installed packages only on the first
 * call and keeps their labels in a static per-class cache. filterAndShowApps builds the visible
 * list from the text filter and a category index. Labels and packages are kept as parallel sorted
 * lists, and every filter pass indexes them together.
 */
package it.elredex.read4me.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SpeechFallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ConfiguraAppsDaLeggereActivity extends Read4MeActivityBase {
	
    // Hash map packageName -> app name
    static HashMap appLabelsByPackage = new HashMap<String, String>();
    
    // Hash map app name -> PackageInfo

	ListView listView = null;
	Spinner tipologiaSpinner = null;
	EditText filterEditText = null;
	Button resetButton = null;
	CheckBox selectAllCheckBox = null;
    /**
     * Created in onCreate, before refreshList needs it.
     */
    Handler handler;

	String[] appNames = new String[0];
	ArrayList<String> appLabels = null;
	ArrayList<PackageInfo> packageInfos = null;
	protected ProgressDialog progressDialog;
	protected boolean loading = false;
	protected boolean refreshing = false;
	ArrayList<String> filteredLabels = null;
	ArrayList<PackageInfo> filteredPackageInfos = null;

	/**
	 * index 0 shows all matching apps, enabled ones first and then disabled ones, each group in
	 * sorted order. For sorted apps A (on), B (off) and C (on), the result is A, C, B. index 1
	 * keeps only disabled apps, index 2 only enabled apps, and other values show nothing.
	 */
	final void filterAndShowApps(int index) {

		String filter = null;

		if (filterEditText != null	&& !filterEditText.getText().toString().isEmpty()) {
			filter = filterEditText.getText().toString();
		}

		// Creo una lista temporanea di appsLabels e packagesInfo riempite coerentemente con il filtro
		filteredLabels = new ArrayList<String>();
		filteredPackageInfos = new ArrayList<PackageInfo>();

		int labelIdx = 0;
		// A separate counter for the second pass, because labelIdx has already reached the end
		// after the first pass.
		int disabledLabelIdx = 0;
		
		// Passo 1 aggiungo le applicazioni abilitate
		if (index == 0) {

			for (PackageInfo packageInfo : packageInfos) {

				String tag = packageInfo.packageName + ".attivaRicezioneNotifica";
				boolean notification = SpeechFallback.getBoolean2(getApplicationContext(), tag);

				boolean showMatchingFilter = true;

				if (filter != null	&& !appLabels.get(labelIdx).toLowerCase().contains(filter.toLowerCase())) {
					showMatchingFilter = false;
				}

				if (showMatchingFilter) {
					if (notification) {
						filteredLabels.add(appLabels.get(labelIdx));
						filteredPackageInfos.add(packageInfos.get(labelIdx));
					}
				}

				labelIdx++;
			}
			
			// Passo 2 aggiungo le applicazioni disabilitate
			for (PackageInfo packageInfo : packageInfos) {

				// The flag is read again for each package in every pass, so changes saved between
				// calls are picked up.
				String tag = packageInfo.packageName + ".attivaRicezioneNotifica";
				boolean notification = SpeechFallback.getBoolean2(getApplicationContext(), tag);

				boolean showMatchingFilter = true;

				if (filter != null	&& !appLabels.get(disabledLabelIdx).toLowerCase().contains(filter.toLowerCase())) {
					showMatchingFilter = false;
				}

				if (showMatchingFilter) {
					if (!notification) {
						filteredLabels.add(appLabels.get(disabledLabelIdx));
						filteredPackageInfos.add(packageInfos.get(disabledLabelIdx));
					}
				}

				disabledLabelIdx++;
			}
		} else {
			
			for (PackageInfo packageInfo : packageInfos) {

				String tag = packageInfo.packageName + ".attivaRicezioneNotifica";
				boolean notification = SpeechFallback.getBoolean2(getApplicationContext(), tag);

				boolean showMatchingFilter = true;

				if (filter != null	&& !appLabels.get(labelIdx).toLowerCase().contains(filter.toLowerCase())) {
					showMatchingFilter = false;
				}

				if (showMatchingFilter) {
					if (index == 0	|| (index == 2 && notification)	|| (index == 1 && !notification)) {
						filteredLabels.add(appLabels.get(labelIdx));
						filteredPackageInfos.add(packageInfos.get(labelIdx));
					}
				}

				labelIdx++;
			}
	}
		
		appNames = filteredLabels.toArray(new String[filteredLabels.size()]);
		listView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked, appNames));
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The parameter becomes the row position for re-checking rows after the adapter is
		// replaced.
		index = 0;

		for (PackageInfo packageInfo : filteredPackageInfos) {
			String tag = packageInfo.packageName+ ".attivaRicezioneNotifica";
			boolean notification = SpeechFallback.getBoolean2(getApplicationContext(), tag);

			// Enabled apps are checked; with index 0 they form the leading block of checked rows.
			if (notification) {
	            listView.setItemChecked(index, true);
			}

			index++;
		}

		listView.setOnItemClickListener(new ConfiguraAppsItemClickListener(this, this));

		listView.invalidate();
	}

	/**
	 * Installed packages are queried only while `appLabels` is still null. The labels and
	 * `packageInfos` are then both sorted by label, so index i in both lists refers to the same
	 * app.
	 */
	final void loadData() {

	    try
	    {
    	    Log.i("ConfiguraAppsDaLeggereActivity", "loadData BEGIN");

    	    if(appLabels == null)
	        {
            appLabels = new ArrayList<String>();
            packageInfos = new ArrayList<PackageInfo>();

            PackageManager packageManager = getApplicationContext().getPackageManager();
            // Flags 0 asks only for basic package info.
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            
            Log.i("ConfiguraAppsDaLeggereActivity", "loadData: packageInfoList.size = " + packageInfoList.size());
            
            // This loop only logs each package name.
            for(int i = 0;i < packageInfoList.size();i++)
            {
                PackageInfo packageInfo = packageInfoList.get(i);

                Log.i("ConfiguraAppsDaLeggereActivity", "loadData: packageInfo.packageName = " + packageInfo.packageName);
            }	        	
            
    	        for(int i = 0;i < packageInfoList.size();i++)
    	        {
    	        	PackageInfo packageInfo = packageInfoList.get(i);
    	        	String appName = null;
    	        	
    	        	if(appLabelsByPackage.containsKey(packageInfo.applicationInfo.packageName) == false)
    	        	{
    	        		appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
    	        		
    	        		appLabelsByPackage.put(packageInfo.applicationInfo.packageName, appName);
    	        	}
    	        	else
    	        	{
    	        		appName = (String)appLabelsByPackage.get(packageInfo.applicationInfo.packageName);
    	        	}
    	        	
    	        	Log.i("ConfiguraAppsDaLeggereActivity", "loadData: appName = " + appName);
    	        	appLabels.add(appName);
    	        	packageInfos.add(packageInfo);
    	        }
	        }
            
	        // Sorting runs on every call, including calls where the lists are already loaded.
	        Collections.sort(appLabels);
	        Collections.sort(packageInfos, new AppLabelComparator(appLabelsByPackage));
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	public void refreshList() {
        // The load is posted to the main-thread handler, so it runs after `onCreate` returns.
        // `handler` must be created before this is called.
        handler.post(new ConfiguraAppsLoadRunnable(this, this));
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("ConfiguraAppsDaLeggereActivity", "onCreate: BEGIN");
        
	    AppUtil.applyTypeface(this, 3);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.apps_configurate);
        
        setupActionBar(LabelUtility.resolveLabel("label_title_configura_apps", this), DrawableResources.seleziona_apps);
            
        listView = findViewById(ViewIds.ListViewIdPidSupportati);
        handler = new Handler();        
        
       refreshList();
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens HomeActivity and returns false, so the item is not consumed.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    	return false;
    }
    
}
