/*
 * Holds a command row's two TextViews, so the adapter looks them up only once per inflated row.
 */
package it.elredex.read4me.activity;

import android.widget.TextView;

class CommandViewHolder {

    TextView nameView;

    TextView descriptionView;
}
