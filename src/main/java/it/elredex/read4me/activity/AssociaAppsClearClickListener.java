/*
 * Clears the filter text field of the app association screen on click, and does nothing while that
 * field has not been set up.
 */
package it.elredex.read4me.activity;

import android.view.View;

class AssociaAppsClearClickListener implements View.OnClickListener
{
    final AssociaAppsARegolaActivity activity;
    AssociaAppsClearClickListener(AssociaAppsARegolaActivity associa) {
        this.activity = associa;
    }
    @Override
    public void onClick(View view)
    {
        if (activity.filterEditText!=null) {
            activity.filterEditText.setText("");
        }
    }
}
