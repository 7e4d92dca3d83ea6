/*
 * Turns leftward horizontal flings into onSwipeLeft calls on the SwipeTouchListener that owns it.
 */
package com.fentavik.haber3yayingrubu.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener touchListener;

    SwipeGestureListener(SwipeTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Claiming the down event lets the detector follow the gesture through to onFling.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();
        // A fling must move more horizontally than vertically, over 100 pixels and faster than 100
        // pixels per second; dx -150, dy 30, vx -800 is a left swipe.
        if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > 100.0f && Math.abs(velocityX) > 100.0f) {
            if (distanceX <= 0.0f) {
                touchListener.onSwipeLeft();
            }
            // Rightward flings that pass the test are still reported as handled, though no
            // callback runs.
            result = true;
        }
        return result;
    }
}
