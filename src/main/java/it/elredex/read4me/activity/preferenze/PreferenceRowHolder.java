/*
 * Holds the views and metadata of one settings row. It is stored as the row view's tag so the
 * adapter can reuse a recycled row of the same type.
 */
package it.elredex.read4me.activity.preferenze;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import it.elredex.read4me.strings.StringSource;

class PreferenceRowHolder {

    Long id;

    TextView titleView;

    TextView valueTextView;

    CheckBox checkBox;

    Spinner spinner;

    PreferenceType type;

    View rowView;

    StringSource spinnerHandler;

    final PreferenzeTabActivity activity;

    PreferenceRowHolder( PreferenzeTabActivity activity ) {

        this.activity = activity;
    }
}
