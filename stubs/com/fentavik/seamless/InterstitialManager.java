/*
 * Stand-in for the ad SDK's interstitial manager (the ad SDK can't be had here): no ad is ever served.
 */
package com.fentavik.seamless;

import android.content.Context;

import com.fentavik.seamless.util.AdCategory;

public class InterstitialManager {

    public InterstitialManager(Context context, String section, AdCategory.AdCategories category) {
    }

    public void destroy() {
    }
}
