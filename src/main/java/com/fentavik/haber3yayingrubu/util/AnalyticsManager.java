package com.fentavik.haber3yayingrubu.util;

import android.content.Context;
import android.util.Log;

/**
 * Screen tracking. No analytics SDK can be had here, so each screen name is written to the log.
 */
public final class AnalyticsManager {

    private static final String TAG = AnalyticsManager.class.getSimpleName();
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void trackScreen(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }
}
