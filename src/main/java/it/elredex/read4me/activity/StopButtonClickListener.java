/*
 * Stop button that halts text-to-speech through SoundUtility.stopTts, but only while
 * HomeActivity's listView is set. Otherwise the click does nothing.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.view.View;

import it.elredex.read4me.licensing.SoundUtility;

class StopButtonClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    StopButtonClickListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onClick(View v)
    {
        if (homeActivity.listView != null)
        {
            Log.d("HomeActivity", "dialogStopButton.setOnClickListener");
            SoundUtility.stopTts();
        }
    }
}
