/*
 * Abstract base for article list screens. onCreate wires the multi-state view, the swipe-refresh
 * layout and the list with its scroll listener, loads banner and interstitial ads, and shortly
 * afterwards starts the refresh spinner. Swipe gestures and showContent both end in reload().
 * showError maps a Volley error to a message and switches to the error state, disabling refresh.
 * initFeedManager hands the list and adapter to a FeedManager, whose ArticleFeedListener callbacks
 * replace the list's adapter.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.adapter.ArticleAdapter;
import com.fentavik.haber3yayingrubu.util.FeedManagerFactory;
import com.fentavik.haber3yayingrubu.listener.EndlessScrollListener;
import com.fentavik.haber3yayingrubu.view.ContentState;
import com.fentavik.haber3yayingrubu.view.MultiStateView;
import com.fentavik.haber3yayingrubu.view.Reloadable;
import com.fentavik.seamless.FeedManager;
import com.fentavik.seamless.listener.FeedListener;
import com.fentavik.seamless.util.AdCategory.AdCategories;
import com.fentavik.seamless.view.SeamlessMMAView;

public abstract class ArticleListActivity extends BaseActivity implements Reloadable, Response.ErrorListener, Response.Listener, SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout refreshLayout;

    protected MultiStateView stateView;
    protected ListView listView;

    protected ArticleAdapter defaultAdapter;
    protected FeedManager feedManager;
    protected String errorMessage;

    /**
     * Read by the delayed runnable in onCreate; showError sets it false so the spinner is not
     * started over an error screen.
     */
    protected boolean refreshEnabled = true;

    /**
     * When non-null, ArticleFeedListener restores this list state after installing either adapter.
     */
    protected Parcelable listState;

    /**
     * Both listeners are built during field initialization with this activity and read its fields,
     * such as refreshLayout and listView, only when their callbacks fire.
     */
    protected EndlessScrollListener scrollListener = new ListScrollListener(ArticleListActivity.this);
    protected FeedListener feedListener = new ArticleFeedListener(ArticleListActivity.this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_and_province);

        stateView = (MultiStateView) findViewById(R.id.multi_state_view);
        stateView.setReloadable(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_color));

        listView = (ListView) findViewById(R.id.homePageListview);
        listView.setOnScrollListener(scrollListener);

        SeamlessMMAView adView = (SeamlessMMAView) findViewById(R.id.banner_view);
        loadBottomBanner(adView, getSectionName(), AdCategories.News);
        loadInterstitial();

        // refreshEnabled is read when the runnable runs, not when it is posted, so a showError
        // within those 50 ms keeps the spinner off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                refreshLayout.setRefreshing(refreshEnabled);
            }
        }, 50);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public final void showContent() {
        // Reverses showError: it shows content again, re-enables swipe refresh, shows the spinner
        // and then reloads.
        stateView.setViewState(ContentState.CONTENT);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected final void showError(final VolleyError error) {
        // Checks run in order, and null fails both instanceof tests before reaching its own
        // branch. For example, a TimeoutError gives error_timeout, null gives error_no_content and
        // any other error gives error_service.
        if (error instanceof NoConnectionError)
            errorMessage = getString(R.string.error_no_connection);
        else if (error instanceof TimeoutError)
            errorMessage = getString(R.string.error_timeout);
        else if (error == null)
            errorMessage = getString(R.string.error_no_content);
        else
            errorMessage = getString(R.string.error_service);

        // Disabling the layout blocks swipe refresh while the error view is up; showContent turns
        // it back on.
        refreshEnabled = false;
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
        stateView.setViewState(ContentState.ERROR);
        stateView.setErrorText(errorMessage);
    }

    @Override
    public void onResponse(final Object response) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Only records the message and does not change the view state or the spinner; a null error
        // falls through to error_service here.
        if (error instanceof NoConnectionError)
            errorMessage = getString(R.string.error_no_connection);
        else if (error instanceof TimeoutError)
            errorMessage = getString(R.string.error_timeout);
        else
            errorMessage = getString(R.string.error_service);
    }

    protected final void initFeedManager(final BaseAdapter listAdapter) {
        // The returned FeedManager reports through feedListener, which swaps the list adapter on
        // ad load or failure.
        feedManager = FeedManagerFactory.create(this, listView, listAdapter, feedListener, getSectionName(), AdCategories.News);
    }

    protected final BaseAdapter getAdapter() {
        // Returns the ad-wrapped adapter once onAdLoad has stored it, and defaultAdapter until
        // then.
        return seamlessAdapter == null ? defaultAdapter : seamlessAdapter;
    }
}
