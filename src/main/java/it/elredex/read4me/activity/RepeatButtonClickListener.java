/*
 * Toggles the selected state of the home screen's repeat button, which HomeDialogCloseRunnable
 * reads to decide whether to play again.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.View;

class RepeatButtonClickListener implements View.OnClickListener
{
    final HomeActivity activity;
    RepeatButtonClickListener(HomeActivity home) {
        this.activity = home;
    }
    @Override
    public void onClick(View v)
    {
        // The click is ignored until the list exists.
        if (activity.listView!=null) {
            Log.d("HomeActivity", "repeatButton.setOnClickListener");
            activity.repeatButton.setSelected(!activity.repeatButton.isSelected());
        }
    }
}
