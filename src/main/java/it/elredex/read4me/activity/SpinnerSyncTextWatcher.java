/*
 * Re-filters the app list on every edit of the watched text, using the position currently selected
 * in tipologiaSpinner.
 */
package it.elredex.read4me.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SpinnerSyncTextWatcher implements TextWatcher {
    private final AssociaAppsARegolaActivity activity;

    SpinnerSyncTextWatcher(AssociaAppsARegolaActivity activity)
    {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s)
    {
        // All three callbacks run the same filter, so one edit filters the list three times:
        // before, during and after the change.
        int position=activity.tipologiaSpinner.getSelectedItemPosition();
        activity.filterAndShowApps(position);
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        int position=activity.tipologiaSpinner.getSelectedItemPosition();
        activity.filterAndShowApps(position);
    }
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        int position=activity.tipologiaSpinner.getSelectedItemPosition();
        activity.filterAndShowApps(position);
    }
}
