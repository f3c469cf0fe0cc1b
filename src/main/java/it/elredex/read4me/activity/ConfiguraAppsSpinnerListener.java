package it.elredex.read4me.activity;

import android.view.View;
import android.widget.AdapterView;

class ConfiguraAppsSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ConfiguraAppsInitViewsRunnable initializer;

    ConfiguraAppsSpinnerListener(final ConfiguraAppsInitViewsRunnable initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int arg2,
                               final long arg3) {
        // The spinner position is passed straight through as the app type, so spinner entries must
        // match the positions filterAndShowApps expects.
        initializer.loader.loader.configActivity.filterAndShowApps(arg2);

    }

    @Override
    public void onNothingSelected(final AdapterView<?> arg0) {
        // niente
    }
}
