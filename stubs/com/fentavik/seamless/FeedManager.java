/*
 * Stand-in for the ad SDK's feed manager (the ad SDK can't be had here): no ad is ever served, so it
 * reports onAdFailed at once and the list keeps its own adapter.
 */
package com.fentavik.seamless;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fentavik.seamless.listener.FeedListener;
import com.fentavik.seamless.util.AdCategory;

public class FeedManager {

    public FeedManager(Context context, ListView listView, BaseAdapter adapter, FeedListener listener,
                       String section, AdCategory.AdCategories category) {
        listener.onAdFailed(adapter);
    }
}
