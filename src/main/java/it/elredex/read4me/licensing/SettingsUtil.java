/*
 * Keeps an in-memory singleton copy of every settings row, indexed by name and by tab, and writes
 * single changes back through the DAO. The first static access loads it through getInstance after
 * waiting for Read4MeService's DAO session. persistSettings reloads from the database, copies two
 * start-up flags into the default SharedPreferences and clears the singleton, so the next access
 * loads afresh.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.dao.ImpostazioniTabDao;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.StringFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SettingsUtil extends StringFilter {
	private List impostazioni;
    private HashMap impostazioniByName = new HashMap();
    /**
     * Settings grouped by tab foreign key, keyed by its decimal string, e.g. tab 3 under "3", each
     * list in query order.
     */
    HashMap impostazioniByTabFk = new HashMap();
    private List tabs;
    private static SettingsUtil instance;
    
    public static synchronized SettingsUtil persistSettings(Context context) {
    	loadSettings();
		// Both rows must exist: readBooleanSetting returns null for a missing one, and unboxing
		// that null into boolean throws.
		boolean avvioAutomatico = SettingsUtil.readBooleanSetting("avvia_app_in_automatico");
		Log.i("ImpostazioniUtil", "onDestroy: avvioAutomatico=" + avvioAutomatico);
		boolean avvioMinimizzata = SettingsUtil.readBooleanSetting("avvia_app_minimizzata");
		Log.i("ImpostazioniUtil", "onDestroy: avvioMinimizzata=" + avvioMinimizzata);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("avvia_app_in_automatico", avvioAutomatico);
		edit.putBoolean("avvia_app_minimizzata", avvioMinimizzata);
		// commit writes synchronously, so the flags are stored before the cache is dropped.
		edit.commit();
		instance = null;
		return null;
    }
    
    public static void loadSettings() {
		try {
			// Blocks the calling thread, polling every 250 ms, until the service has created its
			// DAO session; an interrupt is only logged and polling goes on.
			while (Read4MeService.getDaoSession() == null) {
				try {
					Log.d("ImpostazioniUtil", "init: Thread.sleep(250)");
					Thread.sleep(250);
				} catch (InterruptedException e) {
					Log.e("ImpostazioniUtil", e.getMessage(), e);
				}
			}
			// A fresh instance replaces the previous one before it is filled; on an exception the
			// loop stops and it holds only the rows read so far.
			instance = new SettingsUtil();
			ImpostazioniDao impostazioniDao = Read4MeService
					.getDaoSession().getImpostazioniDao();
			ImpostazioniTabDao impostazioniTabDao = Read4MeService.getDaoSession()
					.getImpostazioniTabDao();
			instance.tabs = impostazioniTabDao.loadAll();
			Log.d("ImpostazioniUtil", "caricati tab " + (instance.tabs == null ? null : instance.tabs.size()));
			instance.impostazioni = impostazioniDao.queryBuilder().list();
			Iterator<Impostazioni> i = instance.impostazioni.iterator();
			while (i.hasNext()) {
				Impostazioni nextImpostazione = i.next();
				impostazioniDao.refresh(nextImpostazione);
				// Rows sharing a name keep the last one read.
				instance.impostazioniByName.put(nextImpostazione.getNome(), nextImpostazione);
				if (instance.impostazioniByTabFk.get(Long.toString(nextImpostazione.getImpostazioniTabFk())) == null) {
					instance.impostazioniByTabFk.put(Long.toString(nextImpostazione.getImpostazioniTabFk()), new ArrayList());
				}
				((List)instance.impostazioniByTabFk.get(Long.toString(nextImpostazione.getImpostazioniTabFk()))).add(nextImpostazione);
				Log.d("ImpostazioniUtil", "caricati in tab " + nextImpostazione.getImpostazioniTabFk() + 
						" impostazione " + nextImpostazione.getNome() + " valore=" + nextImpostazione.getValore());
			}
		} catch (Exception e) {
			Log.e("ImpostazioniUtil", e.getMessage(), e);
		}
	}
    
    /**
     * The name must already be loaded, or the null lookup throws; the value is stored as "true" or
     * "false" and the row is updated in the database.
     */
    public static void setBooleanSetting(String sName, Boolean bValue) {
		Impostazioni setting = (Impostazioni) getInstance().impostazioniByName.get(sName);
		setting.setValore(bValue.toString());
		getInstance().impostazioniByName.put(sName, setting);
		Read4MeService.getDaoSession()
				.getImpostazioniDao().update(setting);
	}
	
	public static String getSettingValue(String sName) {
		Impostazioni impostazioneValue = (Impostazioni) getInstance().impostazioniByName.get(sName);
		String result = null;
		if (impostazioneValue != null) {
			result = impostazioneValue.getValore();
		}
		return result;
	}
	
	public static List getTabs() {
		return getInstance().tabs;
	}
	
	private static synchronized SettingsUtil getInstance() {
		if (instance == null) {
			loadSettings();
		}
		return instance;
	}
	
	public static Boolean readBooleanSetting(String sName) {
		String value = SettingsUtil.getSettingValue(sName);
		Boolean result = null;
		if (value != null) {
			// Boolean.valueOf gives TRUE only for "true" in any letter case and FALSE for other
			// text; an unknown name stays null.
			result = Boolean.valueOf(value);
		}
		return result;
	}
	
	/**
	 * Implements StringFilter's check by reading the named setting as a Boolean.
	 */
	@Override
	public Boolean isEnabled(String sName) {
		return SettingsUtil.readBooleanSetting(sName);
	}
	
	public static Impostazioni getSetting(String sName) {
		return (Impostazioni) getInstance().impostazioniByName.get(sName);
	}
}
