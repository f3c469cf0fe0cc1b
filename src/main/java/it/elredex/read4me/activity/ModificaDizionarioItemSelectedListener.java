/*
 * Tracks spinner selections in the dictionary editor and sets its changed flag only after a
 * spinner's first selection callback. Entries are keyed by the spinner's view id.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ModificaDizionarioItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final ModificaDizionarioActivity activity;
    ModificaDizionarioItemSelectedListener(ModificaDizionarioActivity mod){
        this.activity = mod;
    }
    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id)
    {
        Log.d("ModificaDizionarioActivity", "onItemSelected");
        // Only a spinner already seen here counts, so the first callback for each spinner just
        // records its position.
        boolean containsKey = activity.lastSelections.containsKey(parent.getId());
        int currentPos = activity.spinnerSelections.containsKey(parent.getId()) ? activity.spinnerSelections.get(parent.getId()) : -1;
        // The pick is compared with the stored baseline, or -1 if there is none. With baseline 2,
        // a first call at position 2 only records; a later pick of 3 marks the editor changed.
        if (currentPos != pos) {
            if (containsKey) {
                activity.changed = true;
            }
        }
        activity.lastSelections.put(parent.getId(), pos);
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
        Log.d("ModificaDizionarioActivity", "onNothingSelected");
        activity.changed = true;
    }
}
