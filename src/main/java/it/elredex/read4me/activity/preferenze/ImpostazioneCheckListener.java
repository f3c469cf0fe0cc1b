/*
 * Click handler for a checkbox setting. Each click saves the box state as "true" or "false" to the
 * tab's value map and then, through the DAO, to the stored setting. Two settings have side
 * effects. bt_name_device_auto toggles the tab's spinner. rimuovi_notifiche_acquisite toggles the
 * tab's checkBox, or, without the MENU_CREA_FILTRO feature license, unchecks itself and saves
 * "false".
 */
package it.elredex.read4me.activity.preferenze;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import it.elredex.read4me.R;
import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;

class ImpostazioneCheckListener implements View.OnClickListener {
    final PreferenzeTabActivity tab;
    private String value;
    Context context;
    CheckBox checkBox;
    Impostazioni impostazione;

    public ImpostazioneCheckListener(PreferenzeTabActivity tab,String value,CheckBox checkBox,Context context, Impostazioni impostazione) {
        this.tab = tab;
        this.value = value;
        this.context = context;
        this.checkBox = checkBox;
        this.impostazione = impostazione;
    }
    @Override
    public void onClick(View v) {

        // A CheckBox toggles before its click listener runs, so isChecked already gives the new
        // state.
        tab.valuesByName.put(impostazione.getNome(), String.valueOf(checkBox.isChecked()));

        ImpostazioniDao dao = Read4MeService.getDaoSession().getImpostazioniDao();
        // The row to update is fetched again by name through SettingsUtil. Its value comes from
        // the map entry set just above, not from the impostazione field.
        Impostazioni impostazioni = SettingsUtil.getSetting(impostazione.getNome());
        impostazioni.setValore(tab.valuesByName.get(impostazioni.getNome()));
        dao.update(impostazioni);
        Log.d("PreferenzeTabActivity", "onClick: impostazioni.getNome = " + impostazione.getNome() + " checkBox.isChecked() = " + String.valueOf(checkBox.isChecked()) + " impostazioni.getValore = " + impostazione.getValore());

        String identificativoImpostazione = impostazione.getNome();

        // A null tab.spinner skips the toggle, but the value has already been saved above.
        if (identificativoImpostazione.equals("bt_name_device_auto")) {
            // se disabilito l'autoselezione del device BT lo spinner resta attivo, altrimenti viene disattivato

            if (tab.spinner != null ) {
                if (checkBox.isChecked()) {
                    tab.spinner.setEnabled(false);
                }
                else {
                    tab.spinner.setEnabled(true);
                }
            }
        }

        if (identificativoImpostazione.equals("rimuovi_notifiche_acquisite")){
            // Without the feature license the box is forced back to unchecked, and "false" is
            // stored again. With it, the tab's other checkbox is enabled only while this one is
            // checked.
            if (LicenseUtil.checkFeatureLicense(R.id.MENU_CREA_FILTRO, tab.self)) {
                // A null tab.checkBox skips the toggle, while the new state stays saved.
                if (tab.checkBox != null) {
                    if (Boolean.valueOf(checkBox.isChecked())) {
                        tab.checkBox.setEnabled(true);
                    } else {
                        tab.checkBox.setEnabled(false);
                    }
                }
            }
            else {
                // This runs after the DAO update above. A check without the license is therefore
                // first saved as "true" and then overwritten in the same click.
                checkBox.setChecked(false);
                tab.valuesByName.put(impostazione.getNome(), "false");
                impostazioni.setValore("false");
                dao.update(impostazioni);
            }
        }

    }
}
