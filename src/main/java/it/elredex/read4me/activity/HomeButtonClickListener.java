/*
 * Sends a click on its view to the home screen's moveBack method, and the clicked view is ignored.
 */
package it.elredex.read4me.activity;

import android.view.View;

class HomeButtonClickListener implements View.OnClickListener
{
    final HomeActivity activity;
    HomeButtonClickListener(HomeActivity home) {
        this.activity = home;
    }
    @Override
    public void onClick(View view)
    {
        activity.moveBack();
    }
}
