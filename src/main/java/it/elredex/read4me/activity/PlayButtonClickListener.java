/*
 * Reads the message under the shared cursor aloud. The cursor is advanced first so it points at
 * the next message, and any open dialog is closed before speaking.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import it.elredex.read4me.dao.EventoApplicativo;

class PlayButtonClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Activity activity;

    PlayButtonClickListener(HomeActivity homeActivity, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (homeActivity.listView != null)
        {
            Log.d("HomeActivity", "playButton.setOnClickListener");
            // The row to read is captured before the advance. With cursor 4 of 10, row 4 is read
            // and the cursor moves to 5; on row 9 it reads 9 and stays.
            int playPosition = HomeActivity.cursorPosition;
            //legge il prossimo messaggio
            //modifico il cursore e lo metto al messaggio successivo
            if (homeActivity.listView != null && HomeActivity.cursorPosition < homeActivity.listView.getCount() - 1)
                HomeActivity.cursorPosition++;
            homeActivity.savedPosition = HomeActivity.cursorPosition;
            homeActivity.lastReadPosition = HomeActivity.cursorPosition;
            Log.d("HomeActivity", "playButton.setOnClickListener: p=" + playPosition);
                            homeActivity.closeOpenDialog(activity, true);
                            EventoApplicativo evento = (EventoApplicativo) homeActivity.listView.getItemAtPosition(playPosition);
                            homeActivity.readEvent(evento, activity);
            // Here scrolling comes after the read, when savedPosition and lastReadPosition already
            // hold the new cursor.
            homeActivity.scrollToCursor();
        }
    }
}
