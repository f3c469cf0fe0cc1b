/*
 * Steps the shared read cursor back one row and reads the message there aloud, then leaves the
 * cursor on the row after it. The cursor is the static HomeActivity.cursorPosition, which the
 * forward, play, item and scroll listeners also move.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.EventoApplicativo;

class BackButtonClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Activity activity;

    BackButtonClickListener(HomeActivity homeActivity, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (homeActivity.listView != null)
        {
            Log.d("HomeActivity", "backButton.setOnClickListener");
            // At row 0 the cursor stays put, so pressing back on the first message reads row 0
            // again.
            if (HomeActivity.cursorPosition > 0)
                HomeActivity.cursorPosition--;
            homeActivity.scrollToCursor();
            final EventoApplicativo evento = (EventoApplicativo) homeActivity.listView.getItemAtPosition(HomeActivity.cursorPosition);
            // Trace with 10 rows and cursor 5: the cursor drops to 4, row 4 is read, and the
            // cursor returns to 5. On the last row nothing is added back.
            if (homeActivity.listView != null && HomeActivity.cursorPosition < homeActivity.listView.getCount() - 1)
                HomeActivity.cursorPosition++;
            homeActivity.savedPosition = HomeActivity.cursorPosition;
            homeActivity.lastReadPosition = HomeActivity.cursorPosition;
            homeActivity.readEvent(evento, activity);
        }
    }
}
