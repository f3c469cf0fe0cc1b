/*
 * Shows the settings of one tab in a list. The tab's position, read from the "childIndex" extra,
 * selects the non-hidden settings whose tab key equals it, ordered by id. The list is then
 * filtered and copied into valuesByName, the name-to-value map that the check and edit listeners
 * update before they write to the database. Loading runs in onCreate and again in every onResume,
 * which also tracks a screen named after the tab.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import it.elredex.read4me.R;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.dao.ImpostazioniTab;
import it.elredex.read4me.dao.ImpostazioniTabDao;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenzeTabActivity extends Activity {

    /**
     * Defaults to 0 when the extra is missing, so such a start loads the settings whose tab key is
     * 0.
     */
    int tabIndex;
    /**
     * Lets listeners pass this activity, as ImpostazioneCheckListener does for the license check.
     */
    final Activity self = this;
    List<Impostazioni> impostazioni;
    Map<String, String> valuesByName;
    Spinner spinner;
    CheckBox checkBox;


    /**
     * Works like PreferenzeActivity.scaleByFactor: the device-hash comparison only logs, and a
     * failed reflective call leaves the factor at -1, so 23 becomes -23.
     */
    public static int scaleByFactor(int numericCode, Context context) {
        double factor = -1d;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceIdValidationResult = LicenseUtil.computeDeviceHash(context);
        if (deviceIdValidationResult.equals(prefs.getString("deviceId", "")) ) {
            Log.i("PreferenzeTabActivity", "OK");
       }
        // the factor comes from a static method looked up by name
        try {
            factor = (double) invokeStatic(LookupTable.get(5),LookupTable.get(37),new Object[]{},new Class[]{});
        }catch (Exception ignore) {}
        return (int)(numericCode * factor);
    }

    public static Object invokeStatic(String className,String classMethod,Object[] args,Class[] args2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return Class.forName(className).getMethod(classMethod,args2).invoke(null,args);
    }

    private void loadImpostazioni() {

        Log.d("PreferenzeTabActivity", "loadImpostazioni: BEGIN");

        impostazioni = Read4MeService.getDaoSession().getImpostazioniDao().queryBuilder().where(ImpostazioniDao.Properties.ImpostazioniTabFk.eq(tabIndex),
                ImpostazioniDao.Properties.Nascosto.eq(false)).orderAsc(ImpostazioniDao.Properties.Id).list();

        // rimuove il nome del device Bluetooth se il BT è disattivo
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The "bt_name_device" setting is dropped only when a Bluetooth adapter exists and is off.
        // With several matches only the last is removed; with none, remove(null) leaves the list
        // unchanged.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Log.d("PreferenzeTabActivity", "loadImpostazioni: BT disattivo tolgo il nome del device...");
                Impostazioni impostazioneNascosta = null;

                for (Impostazioni tmp : impostazioni) {
                    if (tmp.getNome() != null) {
                        if (tmp.getNome().equals("bt_name_device")) {
                            impostazioneNascosta = tmp;
                        }
                    }
                }
                impostazioni.remove(impostazioneNascosta);

            }
        }
        List<Impostazioni> daNascondere = new ArrayList<Impostazioni>();

        // A setting named label_leggi_x is hidden when label_genera_x reads as false. A null
        // result or an exception keeps it shown.
        for (Impostazioni impostazione : impostazioni) {
            if (impostazione.getNome() != null) {
                if (impostazione.getNome().startsWith("label_leggi_")) {
                    String settingGeneraTag = impostazione.getNome().replace("label_leggi_", "label_genera_");
                    try {
                        Boolean value = SettingsUtil.readBooleanSetting(settingGeneraTag);
                        if (value != null && !value) {
                            daNascondere.add(impostazione);
                        }
                    } catch (Exception e) {
                        Log.e("PreferenzeTabActivity", "loadImpostazioni: si \u00e8 verificato l'errore " + e.getMessage(), e);
                    }

                }
            }
        }
        impostazioni.removeAll(daNascondere);
        // Built after filtering, so removed settings have no entry. Two settings with the same
        // name keep the later value.
        valuesByName = new HashMap<String, String>();
        for (Impostazioni impostazione : impostazioni) {
            valuesByName.put(impostazione.getNome(), impostazione.getValore());
        }
        PreferenzeListAdapter listAdapter = new PreferenzeListAdapter(this, this);
            // The ListView exists only after setContentView(R.layout.preferenze_tab), which
            // onCreate runs before the first load.
            ListView list = findViewById(R.id.PreferenzeListViewId);
            list.setAdapter(listAdapter);
            list.setItemsCanFocus(true);
        Log.d("PreferenzeTabActivity", "loadImpostazioni: END");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("PreferenzeTabActivity", "onCreate: BEGIN");
        scaleByFactor(23, this);

        // Read before loadImpostazioni, which filters the query by it.
        tabIndex = this.getIntent().getIntExtra("childIndex", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferenze_tab);
        loadImpostazioni();
        AppUtil.applyTypeface(this, 3);
        Log.d("PreferenzeTabActivity", "onCreate: END");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabIndex >= 0) {
            try{
                // Looks up the tab whose Posizione equals tabIndex only to name the tracked
                // screen. With no match nothing is tracked, but the settings still reload.
                List<ImpostazioniTab> tabs = Read4MeService.getDaoSession().getImpostazioniTabDao().queryBuilder().where(ImpostazioniTabDao.Properties.Posizione.eq(tabIndex)).list();

                if (tabs.size() > 0) {
                    ImpostazioniTab tab = tabs.get(0);
                    if ( tab != null) {
                        String tabLabel = LabelUtility.resolveLabel(tab.getNome(),this);
                        ((Read4MeApplication)getApplication()).trackScreen(tabLabel + "PreferenzeTabActivity");
                    }
                }
                // Reloads so that values changed elsewhere show up; on first start this repeats
                // the load done in onCreate. Any exception here, including one from the reload, is
                // only logged.
                loadImpostazioni();
            }
            catch (Exception e) {
                Log.e("PreferenzeTabActivity", "onResume: si \u00e8 verificato l'errore " + e.getMessage(), e);
            }
        }
    }
}
