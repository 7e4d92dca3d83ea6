/*
 * Stand-in for the ad SDK's banner manager (the ad SDK can't be had here): no ad is ever served, so
 * the banner view stays empty.
 */
package com.fentavik.seamless;

import android.content.Context;

import com.fentavik.seamless.util.AdCategory;
import com.fentavik.seamless.view.SeamlessMMAView;

public class BannerManager {

    public BannerManager(Context context, SeamlessMMAView view, String adId, AdCategory.AdCategories category) {
    }

    public BannerManager(Context context, SeamlessMMAView view, String adId, String label,
                         AdCategory.AdCategories category, String size) {
    }

    public void destroyAd() {
    }
}
