/*
 * Thin static wrappers that pass their arguments unchanged to the ad SDK's constructors: one for a
 * feed manager bound to a list and its adapter, two for banner managers and one for an
 * interstitial manager. Nothing is cached, so each call creates a new manager.
 */
package com.fentavik.haber3yayingrubu.util;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fentavik.seamless.BannerManager;
import com.fentavik.seamless.FeedManager;
import com.fentavik.seamless.InterstitialManager;
import com.fentavik.seamless.listener.FeedListener;
import com.fentavik.seamless.util.AdCategory.AdCategories;
import com.fentavik.seamless.view.SeamlessMMAView;

/**
 * Builds the ad SDK's managers from the screens' arguments.
 */
public final class FeedManagerFactory {

    private FeedManagerFactory() {
    }

    public static FeedManager create(Activity activity, ListView listView, BaseAdapter adapter,
                                     FeedListener listener, String section, AdCategories category) {
        return new FeedManager(activity, listView, adapter, listener, section, category);
    }

    /**
     * Forwards a label and a size string on top of the plain banner's arguments, which selects
     * BannerManager's six-argument constructor.
     */
    public static BannerManager createMreBanner(Activity activity, SeamlessMMAView view, String adId,
                                                String label, AdCategories category, String size) {
        return new BannerManager(activity, view, adId, label, category, size);
    }

    /**
     * Uses the four-argument constructor, with no label or size.
     */
    public static BannerManager createBanner(Activity activity, SeamlessMMAView view, String adId,
                                             AdCategories category) {
        return new BannerManager(activity, view, adId, category);
    }

    public static InterstitialManager createInterstitial(Activity activity, String section, AdCategories category) {
        return new InterstitialManager(activity, section, category);
    }
}
