/*
 * Tapping a row reads that message when the leggi_messaggi_home_attivo setting is on; with the
 * setting off the tap does nothing. The event is taken from the values list by row position, so
 * values must be in the same order as the list rows.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.SettingsUtil;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity homeActivity;
    private final List values;
    private final ListView listView;
    private final Activity activity;

    ItemClickListener(HomeActivity homeActivity, List values, ListView listView, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.values = values;
        this.listView = listView;
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        EventoApplicativo evento = (EventoApplicativo) values.get(position);
        if(SettingsUtil.readBooleanSetting("leggi_messaggi_home_attivo")) {
            // The cursor is set to the tapped row and then moved past it. Tapping row 3 of 10
            // reads row 3 and leaves the cursor on 4, while tapping the last row leaves the cursor
            // there.
            HomeActivity.cursorPosition = position;
            //modifico il cursore e lo metto al messaggio successivo
            if (listView != null && HomeActivity.cursorPosition < listView.getCount() - 1)
                HomeActivity.cursorPosition++;
            homeActivity.savedPosition = HomeActivity.cursorPosition;
            homeActivity.lastReadPosition = HomeActivity.cursorPosition;
            homeActivity.scrollToCursor();
            // The list is scrolled to the new cursor before reading starts, and the true flag is
            // passed on to readEventOptionally.
            homeActivity.readEventOptionally(evento, activity,true);
        }
    }
}
