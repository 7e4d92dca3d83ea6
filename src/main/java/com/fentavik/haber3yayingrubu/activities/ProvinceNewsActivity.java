/*
 * Lists news for one province. start passes a province id and a title as extras, and onCreate
 * builds an ArticleAdapter over feedList and requests the first page for that id. onResponse
 * appends the returned feeds and refreshes the adapter. reload clears the list before requesting
 * again, so a refresh replaces entries instead of duplicating them.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.adapter.ArticleAdapter;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.fentavik.haber3yayingrubu.model.FeedContentsResponseModel;
import com.fentavik.haber3yayingrubu.network.NetworkManager;
import com.fentavik.haber3yayingrubu.util.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class ProvinceNewsActivity extends ArticleListActivity {

    private String provinceId;
    private String title;
    private List<Feed> feedList;

    public static void start(Context context, String pid, String title) {
        Intent i = new Intent(context, ProvinceNewsActivity.class);
        i.putExtra("pid", pid);
        i.putExtra("title", title);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        provinceId = getIntent().getStringExtra("pid");
        // Read before setupToolbar, because the toolbar title comes from getTitleText, which
        // returns this field.
        title = getIntent().getStringExtra("title");

        // The adapter gets this same list instance, so later addAll and clear calls appear after
        // notifyDataSetChanged.
        feedList = new ArrayList<>();
        defaultAdapter = new ArticleAdapter(this, feedList, title);
        listView.setAdapter(defaultAdapter);

        setupToolbar();
        // init feed manager with adapter
        initFeedManager(defaultAdapter);
        // load feeds
        loadFeeds();
    }

    private void loadFeeds() {
        // Always asks for the first 20 items. A missing "pid" extra becomes the text "null" in the
        // query.
        NetworkManager.getInstance(this)
                .getFeeds("news.php?lid=" + provinceId + "&start=0&cnt=20", this, this);
    }

    @Override
    protected final void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onResponse(Object response) {
        FeedContentsResponseModel responseModel = (FeedContentsResponseModel) response;
        // A null or empty feed list leaves the current entries as they are, but the adapter is
        // still notified.
        if (responseModel.getFeedList() != null
                && responseModel.getFeedList().size() != 0) {
            feedList.addAll(responseModel.getFeedList());
        }

        getAdapter().notifyDataSetChanged();

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showError(error);
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void reload() {
        refreshEnabled = true;
        if (feedList.size() > 0) {
            // Clearing before loadFeeds keeps onResponse from appending a second copy of the same
            // page.
            feedList.clear();
            getAdapter().notifyDataSetChanged();
        }

        loadFeeds();
    }

    @Override
    protected final String getSectionName() {
        // Also supplies the section name that BaseActivity passes to the interstitial in
        // loadInterstitial.
        return getString(R.string.menu_local_news);
    }

    @Override
    protected final String getTitleText() {
        return title;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen name is the local news label and the province title joined by " - ".
        AnalyticsManager.getInstance(this).trackScreen(getString(R.string.menu_local_news) + " - " + title);
    }
}
