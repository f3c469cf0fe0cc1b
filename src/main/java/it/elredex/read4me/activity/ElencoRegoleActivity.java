package it.elredex.read4me.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.RegolaDao;
import it.elredex.read4me.service.Read4MeService;

import java.util.HashMap;
import java.util.List;

/**
 * Mostra l'elenco delle regole. Un tocco apre la regola in ModificaRegolaActivity.
 */
public class ElencoRegoleActivity extends ListActivity {

	protected ProgressDialog progressDialog;
	/**
	 * Rule names in display order; ruleIds runs parallel to it.
	 */
	String[] names = new String[0];
	long[] ruleIds = new long[0];
	/**
	 * Label of each installed package, keyed by package name. loadRules clears and refills it.
	 */
	static HashMap packageLabels = new HashMap();
	Handler handler;
	protected boolean loading = false;

	/**
	 * Runs off the UI thread: fills packageLabels, then names and ruleIds with the rules sorted by
	 * name.
	 */
	final void loadRules() {
		packageLabels.clear();
		PackageManager packageManager = getApplicationContext().getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		for (PackageInfo pi : packages) {
			packageLabels.put(pi.packageName, pi.applicationInfo.loadLabel(packageManager).toString());
		}

		List<Regola> regole = Read4MeService.getDaoSession().getRegolaDao().queryBuilder()
				.orderAsc(RegolaDao.Properties.Nome)
				.list();
		String[] names = new String[regole.size()];
		long[] ruleIds = new long[regole.size()];
		int i = 0;
		for (Regola regola : regole) {
			ruleIds[i] = regola.getId();
			names[i++] = regola.getNome();
		}
		// Both arrays are swapped in together, so they stay parallel for the adapter.
		this.ruleIds = ruleIds;
		this.names = names;
	}

	/**
	 * Reloads the rules in the background behind a loading dialog, then sets the adapter.
	 */
	public void refreshList() {
		handler.post(new ElencoRegoleLoadRunnable(this, ElencoRegoleActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.d("ElencoRegoleActivity", "onListItemClick: position=" + position);
		Intent intent = new Intent(this, ModificaRegolaActivity.class);
		// ModificaRegolaActivity reads the extra as a Long.
		intent.putExtra("regolaId", Long.valueOf(ruleIds[position]));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Read4MeApplication application = (Read4MeApplication) getApplication();
		application.trackScreen(this.getClass());
		// The list is rebuilt on every resume, so changes made in other screens show on return.
		refreshList();
	}
}
