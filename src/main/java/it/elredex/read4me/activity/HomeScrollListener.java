/*
 * Keeps the list cursor in line with scrolling. Every scroll event re-highlights the cursor, and
 * when scrolling changes state a far-off cursor may jump to the last visible row.
 */
package it.elredex.read4me.activity;

import android.util.Log;
import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomeActivity homeActivity;

    HomeScrollListener(HomeActivity homeActivity)
    {
        this.homeActivity = homeActivity;
    }

    public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
    {
        homeActivity.highlightCursor();
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        Log.d("HomeActivity", "onScrollStateChanged: posizioneCursore!=(listView.getCount()-1))=" + (HomeActivity.cursorPosition != (homeActivity.listView.getCount() - 1)));
        if(!homeActivity.advancePending)
        {
            Log.d("HomeActivity", "onScrollStateChanged: myIsTouchScrolling=" + homeActivity.advancePending);
            // Example: a cursor of 2 and a last visible row of 20 differ by 18, which is more than
            // 5. The cursor becomes 20 unless it equals savedPosition or is the last row.
            if(Math.abs(HomeActivity.cursorPosition-homeActivity.listView.getLastVisiblePosition())>5)
            {
                if(homeActivity.savedPosition!=HomeActivity.cursorPosition && HomeActivity.cursorPosition!=(homeActivity.listView.getCount()-1))
                    HomeActivity.cursorPosition = homeActivity.listView.getLastVisiblePosition();
            }
            // Runs whenever no advance is pending, even if the cursor did not move.
            homeActivity.scrollToCursor();
        }

    }
}
