/*
 * Marks the dictionary editor as changed whenever a checkbox toggles, including toggles set from
 * code, since the checked-change callback fires for both; nothing here clears the flag.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.widget.CompoundButton;

class ModificaDizionarioChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioChangeListener(ModificaDizionarioActivity mod){
        this.activity = mod;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("ModificaDizionarioActivity", "onCheckedChanged");
        activity.changed = true;
    }
}
