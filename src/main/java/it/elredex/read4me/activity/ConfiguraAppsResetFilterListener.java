/*
 * Empties the filter box when the reset button is tapped; the text watcher on that box then
 * refilters the list.
 */
package it.elredex.read4me.activity;

import android.view.View;

class ConfiguraAppsResetFilterListener implements android.view.View.OnClickListener {

    final ConfiguraAppsInitViewsRunnable initializer;

    ConfiguraAppsResetFilterListener(final ConfiguraAppsInitViewsRunnable initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(final View view) {
        if (initializer.loader.loader.configActivity.filterEditText != null) {
            initializer.loader.loader.configActivity.filterEditText.setText("");
        }
    }

}
