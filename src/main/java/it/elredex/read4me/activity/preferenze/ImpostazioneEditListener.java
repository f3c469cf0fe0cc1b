/*
 * Opens a dialog to edit one text or integer setting, from either a click or a touch on its row.
 * The dialog is built from a layout, titled with the label resolved from the setting name, and
 * prefilled from the tab's value map; INTEGER settings get a numeric input type. Its Ok and Cancel
 * buttons get EditOkListener and EditCancelListener. Both reach back through this listener for the
 * edit field, the row label, the tab and the setting.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.elredex.read4me.R;
import it.elredex.read4me.dao.Impostazioni;
import it.elredex.read4me.licensing.LabelUtility;

class ImpostazioneEditListener implements View.OnClickListener, View.OnTouchListener {
    final PreferenzeTabActivity tab;
    private String value;
    Context context;
    TextView label;
    EditText editText;
    Impostazioni impostazione;

    public ImpostazioneEditListener(PreferenzeTabActivity tab,String value,TextView label,Context context, Impostazioni impostazione) {
        this.tab = tab;
        this.value = value;
        this.context = context;
        this.label = label;
        this.impostazione = impostazione;
    }
    @Override
    public void onClick(View v) {
        showEditDialog();
    }

    private void showEditDialog() {
        Log.d("PreferenzeTabActivity", "creato Dialog");
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String titolo = LabelUtility.resolveLabel(impostazione.getNome(), context);
        d.setContentView(R.layout.preferenze_tab_edittext_dialog);
        TextView title = d.findViewById(R.id.id_title_preferenze_text_dialog);
        title.setText(titolo);
        // The field is replaced on each opening, so EditOkListener always reads the edit box of
        // the most recently opened dialog.
        editText = d.findViewById(R.id.id_preferenze_value);
        editText.setText(tab.valuesByName.get(impostazione.getNome()));
        // Enum.valueOf throws if getTipo is null or names no PreferenceType constant, and then the
        // dialog is never shown.
        PreferenceType type = PreferenceType.valueOf(impostazione.getTipo());
        if (type.equals(PreferenceType.INTEGER)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        Button okButton = d.findViewById(R.id.id_preferenze_dialog_ok);
        okButton.setOnClickListener(new EditOkListener(this, type, d));
        Button cancelButton = d.findViewById(R.id.id_preferenze_dialog_cancel);
        cancelButton.setOnClickListener(new EditCancelListener(this, d));
        d.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        showEditDialog();
        // Returning false leaves the touch event unconsumed, so other handling of it still runs.
        return false;
    }
}
