package it.elredex.read4me.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.dao.Dizionario;
import it.elredex.read4me.dao.DizionarioDao;
import it.elredex.read4me.service.Read4MeService;

import java.util.List;

/**
 * Mostra l'elenco dei dizionari. Un tocco apre il dizionario in ModificaDizionarioActivity.
 */
public class ElencoDizionariActivity extends ListActivity {

	protected ProgressDialog progressDialog;
	/**
	 * Dictionary names in display order; dictionaryIds runs parallel to it.
	 */
	String[] names = new String[0];
	long[] dictionaryIds = new long[0];
	Handler handler;
	protected boolean loading = false;

	/**
	 * Runs off the UI thread: fills names and dictionaryIds with the dictionaries sorted by name.
	 */
	final void loadDictionaries() {
		List<Dizionario> dizionari = Read4MeService.getDaoSession().getDizionarioDao().queryBuilder()
				.orderAsc(DizionarioDao.Properties.Nome)
				.list();
		String[] names = new String[dizionari.size()];
		long[] dictionaryIds = new long[dizionari.size()];
		int i = 0;
		for (Dizionario dizionario : dizionari) {
			dictionaryIds[i] = dizionario.getId();
			names[i++] = dizionario.getNome();
		}
		// Both arrays are swapped in together, so they stay parallel for the adapter.
		this.dictionaryIds = dictionaryIds;
		this.names = names;
	}

	/**
	 * Reloads the dictionaries in the background behind a loading dialog, then sets the adapter.
	 */
	public void refreshList() {
		handler.post(new ElencoDizionariLoadRunnable(this, ElencoDizionariActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.d("ElencoDizionariActivity", "onListItemClick: position=" + position);
		Intent intent = new Intent(this, ModificaDizionarioActivity.class);
		// ModificaDizionarioActivity reads the extra as a Long.
		intent.putExtra("dizionarioId", Long.valueOf(dictionaryIds[position]));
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
