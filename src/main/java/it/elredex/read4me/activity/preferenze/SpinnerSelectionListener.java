/*
 * Reacts to a spinner pick for one setting. It maps the picked position to a string through the
 * row's StringSource, records it in the activity's valuesByName, and writes it at once to that
 * setting's database row, without waiting for the save dialog.
 */
package it.elredex.read4me.activity.preferenze;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.read4me.strings.StringSource;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final PreferenzeListAdapter adapter;

    private final StringSource valueHandler;

    private final String settingKey;

    SpinnerSelectionListener(PreferenzeListAdapter adapter, StringSource valueHandler, String settingKey) {

        this.adapter = adapter;

        this.valueHandler = valueHandler;

        this.settingKey = settingKey;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {

        // The same StringSource that filled the spinner maps the selected position back to the
        // stored value.
        String value = valueHandler.getString(position);

        Log.d("PreferenzeTabActivity", "setOnItemSelectedListener ... position=" + position + " value=" + value+ " keyImpostazione=" + settingKey);

        adapter.activity.valuesByName.put(settingKey, value);

        // the selection is stored right away
        ImpostazioniDao impostazioniDao = Read4MeService.getDaoSession().getImpostazioniDao();

        // The row is fetched fresh by key, so the activity's in-memory entity is left unchanged.
        Impostazioni impostazioni = SettingsUtil.getSetting(settingKey);

        // The value is read back from valuesByName, which was just set, so it equals value.
        impostazioni.setValore(adapter. activity.valuesByName.get(impostazioni.getNome()));

        impostazioniDao.update(impostazioni);

    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }
}
