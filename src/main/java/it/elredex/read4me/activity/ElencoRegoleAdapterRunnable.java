/*
 * Runs on the UI thread once the rules have loaded. It sets a RegolaAdapter built from the
 * activity as its list adapter and shows a one-time explanation label.
 */
package it.elredex.read4me.activity;

import android.app.Activity;

import it.elredex.read4me.licensing.LabelUtility;

class ElencoRegoleAdapterRunnable implements Runnable {

    /**
     * This field holds the ElencoRegoleWaitThread; loader.loader reaches the activity.
     */
    final ElencoRegoleWaitThread loader;

    private final Activity activity;

    ElencoRegoleAdapterRunnable(final ElencoRegoleWaitThread loader, final Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {
        final RegolaAdapter rules = new RegolaAdapter(loader.loader.activity);
        loader.loader.activity.setListAdapter(rules);

        LabelUtility.showExplanationOnce(activity, "label_spiegazioni_elenco_regole");
    }
}
