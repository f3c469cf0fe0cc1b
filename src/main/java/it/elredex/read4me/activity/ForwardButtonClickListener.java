/*
 * Advances the shared cursor one row and reads that message aloud. It then leaves the cursor on
 * the following row, which is the row the play button reads next.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.EventoApplicativo;

class ForwardButtonClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Activity activity;

    ForwardButtonClickListener(HomeActivity homeActivity, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (homeActivity.listView != null)
        {
            Log.d("HomeActivity", "forwardButton.setOnClickListener");
            // Trace with 10 rows and cursor 5: this moves the cursor to 6, row 6 is read, and the
            // next check moves it to 7.
            if (homeActivity.listView != null && HomeActivity.cursorPosition < homeActivity.listView.getCount() - 1)
                HomeActivity.cursorPosition++;
            homeActivity.scrollToCursor();
            final EventoApplicativo evento = (EventoApplicativo) homeActivity.listView.getItemAtPosition(HomeActivity.cursorPosition);
            //modifico il cursore e lo metto al messaggio successivo
            if (homeActivity.listView != null && HomeActivity.cursorPosition < homeActivity.listView.getCount() - 1)
                HomeActivity.cursorPosition++;
            // On the last row both checks fail, so forward rereads row 9 of 10 and the cursor
            // stays at 9. The saved and last-read positions take the final cursor value.
            homeActivity.savedPosition = HomeActivity.cursorPosition;
            homeActivity.lastReadPosition = HomeActivity.cursorPosition;
            homeActivity.readEvent(evento, activity);
        }
    }
}
