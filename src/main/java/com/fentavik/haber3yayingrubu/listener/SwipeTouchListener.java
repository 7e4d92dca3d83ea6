/*
 * Feeds a view's touch events to a gesture detector and exposes left swipes through an overridable
 * hook.
 */
package com.fentavik.haber3yayingrubu.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /**
     * Does nothing by default; subclasses override it to react to a left fling.
     */
    public void onSwipeLeft() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

}
