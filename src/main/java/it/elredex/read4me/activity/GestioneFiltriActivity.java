package it.elredex.read4me.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.MenuIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.base.TabbedActivityBase;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;

/**
 * Gestione dei filtri: tab 0 riepilogo dei filtri per app, tab 1 elenco delle regole, tab 2
 * elenco dei dizionari. Il tab iniziale arriva nell'extra Long "TAB"; il menu crea una regola o
 * un dizionario.
 */
public class GestioneFiltriActivity extends TabbedActivityBase {

	private static final String LOG_TAG = "GestioneFiltriActivity";

	/**
	 * Tab selected when the screen is built.
	 */
	static int selectedTab = 0;

	/**
	 * The "create dictionary" menu item, kept hidden until the dictionary list has been shown.
	 */
	private static MenuItem createDictionaryItem;

	/**
	 * Shows the "create dictionary" menu item, if the menu has been built.
	 */
	static void showCreateDictionaryItem() {
		if (createDictionaryItem != null) {
			createDictionaryItem.setVisible(true);
		}
	}

	private void buildTabs() {
		// The layout must be set before getTabHost(), which looks up the tab host in the current
		// content view.
		setContentView(LayoutIds.gestione_filtri);
		tabHost = getTabHost();
		final Resources res = getResources();
		// Tabs are added in order 0, 1, 2, as addTab requires.
		addTab(0, LabelUtility.resolveLabel("label_riepilogo_filtri", this), "riepilogo",
				res.getDrawable(DrawableResources.riepilogo_filtri), RiepilogoFiltriActivity.class);
		addTab(1, LabelUtility.resolveLabel("label_elenco_regole", this), "regole",
				res.getDrawable(DrawableResources.regole), ElencoRegoleActivity.class);
		addTab(2, LabelUtility.resolveLabel("label_dizionari", this), "dizionari",
				res.getDrawable(DrawableResources.dizionari), ElencoDizionariActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before the tabs are built: the first tab's activity is created while it is added.
		int tab = 0;
		if (getIntent().getExtras() != null && getIntent().getExtras().get("TAB") != null) {
			// The extra must be a Long, as the screens returning here put it.
			tab = ((Long) getIntent().getExtras().get("TAB")).intValue();
		}
		Log.d(LOG_TAG, "onCreate: TAB=" + tab);

		onTabsReady();
		buildTabs();
		selectedTab = tab;
		selectTab(selectedTab, this);
		setupActionBar("menu_filtri", DrawableResources.filtri, true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.menu_riepilogo_filtri, menu);
		createDictionaryItem = menu.findItem(ViewIds.MENU_CREA_DIZIONARIO);
		if (createDictionaryItem != null) {
			createDictionaryItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds.MENU_CREA_FILTRO) {
			// Creating a rule is a pro feature.
			if (LicenseUtil.checkFeatureLicense(ViewIds.MENU_CREA_FILTRO, this)) {
				// No "regolaId" extra: the rule screen opens in create mode.
				Intent intent = new Intent(getApplicationContext(), ModificaRegolaActivity.class);
				startActivity(intent);
			}
		} else if (id == ViewIds.MENU_CREA_DIZIONARIO) {
			// Creating a dictionary is a pro feature.
			if (LicenseUtil.checkFeatureLicense(ViewIds.MENU_CREA_DIZIONARIO, this)) {
				// No "dizionarioId" extra: the dictionary screen opens in create mode.
				Intent intent = new Intent(getApplicationContext(), ModificaDizionarioActivity.class);
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
			startActivity(intent);
		}
		return false;
	}
}
