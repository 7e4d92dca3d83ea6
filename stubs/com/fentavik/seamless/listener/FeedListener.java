/*
 * Stand-in for the ad SDK's feed callbacks (the ad SDK can't be had here).
 */
package com.fentavik.seamless.listener;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.fentavik.seamless.mopub.mobileads.MoPubView;

public interface FeedListener {

    void onAdLoad(ListAdapter adapter, AdapterView.OnItemClickListener listener);

    void onAdFailed(ListAdapter adapter);

    void onAdClicked(MoPubView view, String clickUrl);
}
