/*
 * Callbacks that SwipeDetector makes, one per swipe direction, each given the touched view.
 */
package it.elredex.read4me.activity.swipe;

import android.view.View;

public interface SwipeListener {

    void bottom2top(View view);

    void left2right(View view);

    void right2left(View view);

    void top2bottom(View view);
}
