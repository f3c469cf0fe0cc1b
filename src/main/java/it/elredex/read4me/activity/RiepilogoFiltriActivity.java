/*
 * Summary screen of apps that have notification reading enabled. onResume tracks the screen and
 * calls refreshList, which posts a ProgressDialogRunnable to the handler created in onCreate.
 * loadInstalledApps rebuilds the static label and rule caches and the parallel appLabels and
 * packageNames arrays, sorted by label. Any returned result finishes this screen and opens
 * GestioneFiltriActivity with the request code as the tab.
 */
package it.elredex.read4me.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.MenuIds;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Mostra la lista di applicazioni che hanno un filtro in merito alle notifiche.
 */
public class RiepilogoFiltriActivity extends ListActivity {

	protected ProgressDialog progressDialog;
	String[] appLabels;
	/**
	 * Static caches shared by every instance. loadInstalledApps clears and refills both on
	 * each call.
	 */
	static HashMap rulesByPackage = new HashMap();
	static HashMap labelsByPackage = new HashMap();
	String[] packageNames;
	Handler handler;
	protected boolean loading=false;
	protected boolean refreshing=false;

	/**
	 * Logs under an empty tag when the stored deviceId matches the device hash. It then scales
	 * target by a factor from a static no-argument method called by reflection. A failed call or a
	 * non-Double result leaves -1.0, so 23 gives -23.
	 */
	public static int computeScaledValue(int _target, Context ctx) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	    String DI = LicenseUtil.computeDeviceHash(ctx);
	    String dic = prefs.getString("deviceId", "");
	    if (DI.equals(dic)) {
	        Log.i("","OK");
	    }
	    Object[] args = new Object[0];
	    Class[] argTypes = new Class[0];
	    double factor = -1.0;
	    try {
	        factor = (Double) RiepilogoFiltriActivity.invokeStatic(LookupTable.get(5), LookupTable.get(37), args, argTypes);
	    }
	    catch (Exception e) {
	    }
	    return (int)(factor * _target);
	}

	/**
	 * Calls a public static method found by class name, method name and parameter types, passing
	 * null as the receiver; lookup and invocation errors propagate to the caller.
	 */
	public static  Object invokeStatic(String target, String method, Object[] args,Class[] argsClass) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	    Class<?> clazz = Class.forName(target);
	    Method m = clazz.getMethod(method,argsClass);
	    return m.invoke(null,args);
	}
	
	/**
	 * Clears and refills labelsByPackage and rulesByPackage, then builds appLabels and
	 * packageNames with the same size and order; the arrays are valid only after this runs.
	 */
	final void loadInstalledApps() {
		labelsByPackage.clear();
		rulesByPackage.clear();
		RuleManager ruleManager = new RuleManager(this.getApplicationContext());
		List<PackageInfo> packages = new ArrayList();
		PackageManager packageManager = getApplicationContext().getPackageManager();
		List<PackageInfo> allPackages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		for(int i=0;i<allPackages.size();i++){
			PackageInfo pi = allPackages.get(i);
			//Verifica che il campo attivaRicezioneNotifica sia a true
			String key = pi.packageName+".attivaRicezioneNotifica";
			// Only packages whose flag under the key packageName + ".attivaRicezioneNotifica"
			// reads true from SpeechFallback are kept.
			if(SpeechFallback.getBoolean2(this.getApplicationContext(), key)){
				String label;
				// The containsKey check limits the label load and rule lookup to once per package
				// name; the package is added to the list either way.
				if (!labelsByPackage.containsKey(pi.applicationInfo.packageName)){
					label = pi.applicationInfo.loadLabel(packageManager).toString();
					labelsByPackage.put(pi.applicationInfo.packageName, label);

					rulesByPackage.put(pi.applicationInfo.packageName, ruleManager.findRulesByPackage(pi.applicationInfo.packageName));
				}
				packages.add(pi);
			}
		}
		// Natural String order of the labels, so the sort is case-sensitive.
		Collections.sort(packages, new AppLabelComparator(labelsByPackage));
		// Both arrays follow the sorted order, so appLabels[i] is the label of packageNames[i].
		this.appLabels = new String[packages.size()];
		this.packageNames = new String[packages.size()];
		int i=0;
		for(PackageInfo pi:packages){
			packageNames[i] = pi.packageName;
			this.appLabels[i++]=(String) labelsByPackage.get(pi.packageName);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		Intent nextActivity = new Intent(this, GestioneFiltriActivity.class);
		// finish is only requested here; the activity still runs the next lines, and the new
		// screen starts as this one closes.
		finish();
		// The request code is sent as a Long extra: request code 2 becomes TAB = 2L.
		nextActivity.putExtra("TAB", Long.valueOf(requestCode));
		startActivity(nextActivity);
	}

	public void refreshList(){
		// Posting to the handler defers the runnable until the current callback, here onResume,
		// has returned.
		handler.post(new ProgressDialogRunnable(this, RiepilogoFiltriActivity.this));	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		computeScaledValue(23,this);
		// Records tab 2 in GestioneFiltriActivity's static selectedTab field when this screen is
		// created.
		GestioneFiltriActivity.selectedTab=2;
		// Must exist before onResume, whose refreshList posts to it.
		handler = new Handler();
		
		LabelUtility.showExplanationOnce(this, "label_spiegazioni_riepilogo_filtri_app");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.menu_filtri, menu);
		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Resources resources = getResources();
		switch (item.getItemId()) {
		case ViewIds.MENU_CREA_FILTRO:
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Read4MeApplication application = (Read4MeApplication)getApplication();
		application.trackScreen(this.getClass());
		// Runs on every resume, so a refresh is posted each time the screen comes back to the
		// foreground.
		refreshList();
	}
}
