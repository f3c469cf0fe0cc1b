/*
 * Runs on the UI thread once the apps have loaded. It first shows the list for type position 0. It
 * then looks up the type spinner, filter box, reset button and select-all checkbox, stores each in
 * the activity and attaches this package's listener to it. Each listener gets this runnable and
 * reaches the activity through loader.loader. Last, it shows a one-time explanation label.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.licensing.LabelUtility;

class ConfiguraAppsInitViewsRunnable implements Runnable {

    final ConfiguraAppsWaitThread loader;

    private final Activity activity;

    ConfiguraAppsInitViewsRunnable(final ConfiguraAppsWaitThread loader, final Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is filled before the spinner listener exists, so this first display uses
        // position 0 directly rather than a spinner callback.
        loader.loader.configActivity.filterAndShowApps(0);

        // setto l'ascoltatore sullo spinner
        loader.loader.configActivity.tipologiaSpinner = loader.loader.configActivity
                .findViewById(ViewIds.spinnerTipologiaApp);

        // A view missing from the layout stays null in the activity and gets no listener; the
        // reset listener checks filterEditText for null for this reason.
        if (loader.loader.configActivity.tipologiaSpinner != null) {
            loader.loader.configActivity.tipologiaSpinner
                    .setOnItemSelectedListener(new ConfiguraAppsSpinnerListener(this));
        }

        // setto l'ascoltatore sulla edit text
        loader.loader.configActivity.filterEditText = loader.loader.configActivity
                .findViewById(ViewIds.etFiltro);

        if (loader.loader.configActivity.filterEditText != null) {
            loader.loader.configActivity.filterEditText
                    .addTextChangedListener(new ConfiguraAppsFilterWatcher(this));
        }

        // setto il listener sul buttone che resetta il filtro
        loader.loader.configActivity.resetButton = loader.loader.configActivity
                .findViewById(ViewIds.reset_filtro);

        if (loader.loader.configActivity.resetButton != null) {
            loader.loader.configActivity.resetButton
                    .setOnClickListener(new ConfiguraAppsResetFilterListener(this));
        }

        loader.loader.configActivity.selectAllCheckBox = loader.loader.configActivity
                .findViewById(ViewIds.checkBoxSeleziona);

        if (loader.loader.configActivity.selectAllCheckBox != null) {
            loader.loader.configActivity.selectAllCheckBox
                    .setOnCheckedChangeListener(new ConfiguraAppsSelectAllListener(this));
        }

        LabelUtility.showExplanationOnce(activity, "label_spiegazioni_in_configurazione_app");
    }
}
