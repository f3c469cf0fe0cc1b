/*
 * Turns a touch on a view into a swipe callback by comparing where the finger went down and where
 * it came up. A move of more than 100 along x counts as a horizontal swipe. Failing that, a move
 * of more than 100 along y counts as a vertical one. When neither axis passes, the up event is
 * passed on as a click through performClick. Each direction has a public method that logs and
 * forwards to the SwipeListener.
 */
package it.elredex.read4me.activity.swipe;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {

    private double downX;
    private double downY;
    private double upX;
    private double upY;
    private SwipeListener listener;

    public SwipeDetector(SwipeListener listener) {
        this.listener = listener;
    }

    public void swipeRightToLeft(View view) {
        Log.i("ActivitySwipeDetector","RightToLeftSwipe!");
        listener.right2left(view);
    }

    public void swipeLeftToRight(View view) {
        Log.i("ActivitySwipeDetector","LeftToRightSwipe!");
        listener.left2right(view);
    }

    public void swipeTopToBottom(View view) {
        Log.i("ActivitySwipeDetector","onTopToBottomSwipe!");
        listener.top2bottom(view);
    }

    public void swipeBottomToTop(View view) {
        Log.i("ActivitySwipeDetector","onBottomToTopSwipe!");
        listener.bottom2top(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Consuming the down event is what lets the matching up event reach this listener.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Deltas are down minus up, so a negative deltaX means the finger moved right.
                // Down at x 300 and up at x 80 gives 220, a right-to-left swipe. The horizontal
                // test runs first, so a diagonal move of 150 on both axes counts as horizontal.
                double deltaX = downX - upX;
                double deltaY = downY - upY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > 100) {
                    // left or right
                    if (deltaX < 0) {
                        this.swipeLeftToRight(view);
                        return true;
                    }
                    if (deltaX > 0) {
                        this.swipeRightToLeft(view);
                        return true;
                    }
                } else {
                    // The test is strictly greater, so a move of exactly 100 on an axis does not
                    // count as a swipe on it.
                    Log.i("ActivitySwipeDetector", "Swipe was only " + Math.abs(deltaX) + " long, need at least "
                            + 100);
                }
                // vertical swipe detection
                if (Math.abs(deltaY) > 100) {
                    // top or down
                    if (deltaY < 0) {
                        this.swipeTopToBottom(view);
                        return true;
                    }
                    if (deltaY > 0) {
                        this.swipeBottomToTop(view);
                        return true;
                    }
                } else {
                    Log.i("ActivitySwipeDetector", "Swipe was only " + Math.abs(deltaY) + " long, need at least "
                            + 100);
                    // significa che non sono stati riconosciuti swipe e quindi trattasi di click
                    view.performClick();

                }
                // Reached only when neither axis passed, after performClick has run.
                return false;
            }

        }
        // Move, cancel and other actions are left unconsumed.
        return false;
    }
}
