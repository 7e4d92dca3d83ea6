/*
 * Stand-in for the ad SDK's ad view (the ad SDK can't be had here): an empty view for the layouts.
 */
package com.fentavik.seamless.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SeamlessMMAView extends FrameLayout {

    public SeamlessMMAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
