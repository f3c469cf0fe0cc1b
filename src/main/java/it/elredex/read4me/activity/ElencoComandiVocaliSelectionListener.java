package it.elredex.read4me.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Refreshes the commands on any selection change, even when nothing is selected, so
 * filterCommands must handle an empty selection.
 */
class ElencoComandiVocaliSelectionListener implements AdapterView.OnItemSelectedListener {

    final ElencoComandiVocaliActivity activity;

    ElencoComandiVocaliSelectionListener(final ElencoComandiVocaliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                               final long id) {

        activity.refreshCommands();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

        activity.refreshCommands();
    }
}
