/*
 * Ok handler for the setting edit dialog. For INTEGER settings it refuses input that is empty or
 * longer than nine characters and leaves the dialog open. Otherwise it copies the text to the row
 * label and the tab's value map, writes it to the stored setting through the DAO and closes the
 * dialog.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.dao.ImpostazioniDao;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;

class EditOkListener implements  View.OnClickListener {
    final ImpostazioneEditListener editListener;
    private final PreferenceType type;
    private final Dialog dialog;

    EditOkListener(ImpostazioneEditListener editListener,PreferenceType type,Dialog dialog) {
        this.editListener = editListener;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("PreferenzeTabActivity", "ok pressed");
        Log.d("PreferenzeTabActivity", "testo: " + editListener.editText.getText().toString());
        // controllo lunghezza valore
        int maxValue = Integer.MAX_VALUE;
        // "2147483647" has 10 characters, minus 1 gives 9, so 999999999 is accepted and 1000000000
        // is refused.
        int maxLength = String.valueOf(maxValue).length() - 1;
        // A refused value does nothing at all: no message is shown and the dialog stays open for
        // another try.
        if (type.equals(PreferenceType.INTEGER) && (editListener.editText.getText().toString().isEmpty() || editListener.editText.getText().toString().length() > maxLength)) {
        } else {
            editListener.label.setText(editListener.editText.getText().toString());
            editListener.tab.valuesByName.put(editListener.impostazione.getNome(), editListener.editText.getText().toString());
            ImpostazioniDao dao = Read4MeService.getDaoSession().getImpostazioniDao();
            Impostazioni impostazioni = SettingsUtil.getSetting(editListener.impostazione.getNome());
            // The value is read back from the map entry filled just above, so the label, the map
            // and the database hold the same string.
            impostazioni.setValore(editListener.tab.valuesByName.get(impostazioni.getNome()));
            dao.update(impostazioni);
            dialog.dismiss();
            dialog.cancel();

        }

    }
}
