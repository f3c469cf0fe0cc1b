package it.elredex.read4me.activity;

import android.content.pm.PackageInfo;
import android.widget.CompoundButton;

import java.util.ArrayList;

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
        int count = 0;
        for (PackageInfo packageInfo : (ArrayList<PackageInfo>) activity.filteredPackageInfos) {
            if (activity.listView.isItemChecked(count) == checked) {
                count++;
                continue;
            }
            activity.listView.requestFocusFromTouch();
            activity.listView.setSelection(count);
            // getView with null parents builds a fresh row view for each index, 0 to n - 1.
            activity.listView.performItemClick(activity.listView.getAdapter().getView(count, null, null), count, count);
            count++;
        }
    }

}
