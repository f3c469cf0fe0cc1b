/*
 * Refilters the app list for the type at the chosen spinner position whenever the selection
 * changes. Losing the selection leaves the list as it is.
 */
package it.elredex.read4me.activity;

import android.view.View;
import android.widget.AdapterView;

class ConfiguraAppsSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ConfiguraAppsInitViewsRunnable initializer;

    ConfiguraAppsSpinnerListener(final ConfiguraAppsInitViewsRunnable initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                               final long id) {
        // The position is passed on as the type index, the same value ConfiguraAppsFilterWatcher
        // reads from the spinner.
        initializer.loader.loader.configActivity.filterAndShowApps(position);

    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // niente
    }
}
