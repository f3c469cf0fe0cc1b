/*
 * Runs on the UI thread after the dictionaries have loaded. It sets a DizionarioArrayAdapter as
 * the activity's list adapter, calls GestioneFiltriActivity.showCreateDictionaryItem and shows a
 * one-time explanation label.
 */
package it.elredex.read4me.activity;

import android.app.Activity;

import it.elredex.read4me.licensing.LabelUtility;

class ElencoDizionariAdapterRunnable implements Runnable {

    final ElencoDizionariWaitThread waiter;

    private final Activity activity;

    ElencoDizionariAdapterRunnable(final ElencoDizionariWaitThread waiter, final Activity activity) {
        this.waiter = waiter;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter reads the activity's names and ids, so it is built only after the load
        // thread has finished.
        final DizionarioArrayAdapter dictionaryList = new DizionarioArrayAdapter(waiter.loader.activity);
        waiter.loader.activity.setListAdapter(dictionaryList);

        GestioneFiltriActivity.showCreateDictionaryItem();

        LabelUtility.showExplanationOnce(activity, "label_spiegazioni_elenco_dizionari");
    }
}
