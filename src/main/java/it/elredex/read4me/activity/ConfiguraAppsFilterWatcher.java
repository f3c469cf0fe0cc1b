/*
 * Refilters the app list whenever the filter box's text changes, keeping the app type currently
 * chosen in the spinner. All three TextWatcher callbacks do the same work, so a single edit runs
 * filterAndShowApps three times. The watcher reaches the activity through the initializer's
 * loader.loader chain.
 */
package it.elredex.read4me.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ConfiguraAppsFilterWatcher implements TextWatcher {

    final ConfiguraAppsInitViewsRunnable initializer;

    ConfiguraAppsFilterWatcher(final ConfiguraAppsInitViewsRunnable initializer) {
        this.initializer = initializer;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Reading the spinner position here keeps the chosen app type while only the text filter
        // changes.
        final int position = initializer.loader.loader.configActivity.tipologiaSpinner
                .getSelectedItemPosition();
        initializer.loader.loader.configActivity.filterAndShowApps(position);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
        final int position = initializer.loader.loader.configActivity.tipologiaSpinner
                .getSelectedItemPosition();
        initializer.loader.loader.configActivity.filterAndShowApps(position);

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        final int position = initializer.loader.loader.configActivity.tipologiaSpinner
                .getSelectedItemPosition();
        initializer.loader.loader.configActivity.filterAndShowApps(position);

    }
}
