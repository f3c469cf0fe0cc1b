/*
 * Background poller that steps the home screen's cursor position while a back or forward flag is
 * raised, then scrolls the list to match. Other code sets the flags (HomeTouchStartListener raises
 * backPending), and this thread reads them and changes cursorPosition. That field is static on
 * HomeActivity, and this class reaches it both through the instance and through the class.
 */
package it.elredex.read4me.activity;

import android.util.Log;

class CursorPositionThread extends Thread
{
    final HomeActivity activity;
    CursorPositionThread(HomeActivity home) {
        this.activity = home;
    }
    // moves the cursor back or forward every 250 ms while the matching flag is set
    @Override
    public void run()
    {
        // The thread polls until its home screen is destroyed.
        while (!activity.isDestroyed()) {
            try {
                if (activity.backPending) {
                    try {
                        Thread.sleep(250);
                        // The flag is checked again after the sleep, so a flag cleared during the
                        // wait causes no extra step.
                        if (activity.backPending) {
                            // Floors the cursor at row 0; at row 0 the list is only scrolled
                            // again.
                            if (activity.cursorPosition>0) {
                                activity.cursorPosition--;
                            }
                            activity.scrollToCursor();
                            Log.d("HomeActivity", "Thread: posizioneCursore=" + activity.cursorPosition);
                        }
                    }
                    catch (Exception e) {
                        Log.e("HomeActivity", "si è verificato l'errore " + e.getMessage());
                    };
                }
                else {
                    // The forward loop keeps stepping until forwardPending clears.
                    while (activity.forwardPending) {
                        try {
                            Thread.sleep(250);
                            if (activity.forwardPending) {
                                // Caps the cursor at the last row: with 10 rows it stops at 9.
                                if (activity.listView!=null
                                        && HomeActivity.cursorPosition<(activity.listView.getCount()-1))
                                    HomeActivity.cursorPosition++;
                                activity.scrollToCursor();
                                Log.d("HomeActivity", "Thread: posizioneCursore=" + HomeActivity.cursorPosition);
                            }
                        }
                        catch (Exception e) {
                            Log.e("HomeActivity", "si è verificato l'errore " + e.getMessage());
                        };
                    }
                    // Idle delay between polls when backPending is clear; the back branch waits
                    // inside its own sleep instead.
                    Thread.sleep(200);
                }
            }
            catch (Exception e) {
                // Any failure, including an interrupted sleep, is logged and the loop goes on, so
                // only isDestroyed ends the thread.
                Log.e("HomeActivity", "si è verificato l'errore " + e.getMessage());
            }
        }
    }
}
