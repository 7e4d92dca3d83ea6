/*
 * Receives the feed manager's ad callbacks and installs an adapter on the activity's list. On
 * success the ad-mixed adapter is cast to SeamlessAdapter and stored on the activity. On failure
 * the plain adapter is shown instead.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.fentavik.seamless.adapter.SeamlessAdapter;
import com.fentavik.seamless.listener.FeedListener;
import com.fentavik.seamless.mopub.mobileads.MoPubView;

final class ArticleFeedListener implements FeedListener {
    final ArticleListActivity activity;

    ArticleFeedListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoad(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        // The adapter passed on success must be a SeamlessAdapter or this cast throws; getAdapter
        // reads the stored field.
        activity.seamlessAdapter = (SeamlessAdapter) adapter;
        activity.listView.setAdapter(activity.seamlessAdapter);
        // Restored only after setAdapter, because installing a new adapter resets the list
        // position.
        if (activity.listState != null) {
            activity.listView.onRestoreInstanceState(activity.listState);
        }
    }

    @Override
    public final void onAdFailed(ListAdapter adapter) {
        activity.listView.setAdapter(adapter);
        if (activity.listState != null) {
            activity.listView.onRestoreInstanceState(activity.listState);
        }
    }

    @Override
    public final void onAdClicked(MoPubView view, String clickUrl) {
    }
}
