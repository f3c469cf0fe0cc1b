package it.elredex.read4me.activity;

import android.content.pm.PackageInfo;
import android.widget.CompoundButton;

/**
 * Every row whose tick differs from checked is clicked once, so each row takes the chosen state.
 */
class AssociaAppsSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final AssociaAppsARegolaActivity activity;

    AssociaAppsSelectAllListener(AssociaAppsARegolaActivity associa) {
        this.activity = associa;
    }

    // clicks every row of the list not yet in the chosen state to toggle its selection
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        int position = 0;
        for (PackageInfo packageInfo : activity.filteredPackageInfos) {
            if (activity.listView.isItemChecked(position) == checked) {
                position++;
                continue;
            }
            activity.listView.requestFocusFromTouch();
            activity.listView.setSelection(position);
            // getView with null parents builds a fresh row view for each index, 0 to n - 1.
            activity.listView.performItemClick(activity.listView.getAdapter().getView(position, null, null), position, position);
            position++;
        }
    }

}
