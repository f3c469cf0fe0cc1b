package it.elredex.read4me.activity;

import android.content.pm.PackageInfo;
import android.widget.CompoundButton;

/**
 * Simulates a click on every filtered item whose tick differs from the checkbox, so each is
 * toggled to the checkbox's state through the same click listener, including its limits.
 */
class ConfiguraAppsSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    final ConfiguraAppsInitViewsRunnable initializer;

    ConfiguraAppsSelectAllListener(final ConfiguraAppsInitViewsRunnable initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        int index = 0;
        for (final PackageInfo packageInfo : initializer.loader.loader.configActivity.filteredPackageInfos) {
            // A row already in the chosen state is skipped, since a click would toggle it back.
            if (initializer.loader.loader.configActivity.listView.isItemChecked(index) == isChecked) {
                index++;
                continue;
            }

            // simulo il click
            initializer.loader.loader.configActivity.listView.requestFocusFromTouch();
            initializer.loader.loader.configActivity.listView
                    .setSelection(index);
            // getView is called without convertView, so a fresh row is built for each click, and
            // the position is also passed as the id.
            initializer.loader.loader.configActivity.listView.performItemClick(
                    initializer.loader.loader.configActivity.listView.getAdapter().getView(index, null, null),
                    index, index);
            index++;
        }

    }

}
