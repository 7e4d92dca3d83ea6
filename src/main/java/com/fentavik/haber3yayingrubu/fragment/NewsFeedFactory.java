/*
 * Loads the news.php url in its arguments through getFeeds and copies the answer's feedList into a
 * list it shares with an ArticleAdapter. It then shows either the rows or the no-content error.
 * The factory methods only fill the argument bundle, so url, title and subtitle survive fragment
 * recreation. Only the home instance shows the logo on resume and listens on the default EventBus
 * between onStart and onStop.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.os.Bundle;
import android.view.View;

import com.fentavik.haber3yayingrubu.activities.BaseActivity;
import com.fentavik.haber3yayingrubu.adapter.ArticleAdapter;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.fentavik.haber3yayingrubu.model.FeedContentsResponseModel;
import com.fentavik.haber3yayingrubu.model.TopLogoClickEvent;
import com.fentavik.haber3yayingrubu.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A feed list of one news.php url. The home instance shows the toolbar's top logo and scrolls back
 * to its first row when the logo is tapped.
 */
public final class NewsFeedFactory extends BaseListFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUBTITLE = "subtitle";
    private static final String ARG_HOME = "home";

    /**
     * Handed to the adapter, which reads it directly; it is changed only in onResponse.
     */
    private final List<Feed> feeds = new ArrayList<>();
    private ArticleAdapter adapter;

    public static NewsFeedFactory newHomeInstance(String title) {
        // The first 20 items from start 0, with the home flag added to the same bundle.
        NewsFeedFactory fragment = newInstance("news.php?start=0&cnt=20", title);
        fragment.getArguments().putBoolean(ARG_HOME, true);
        return fragment;
    }

    public static NewsFeedFactory newInstance(String url, String title) {
        // Title doubles as subtitle.
        return newCategoryInstance(url, title, title);
    }

    public static NewsFeedFactory newCategoryInstance(String url, String title, String subtitle) {
        NewsFeedFactory fragment = new NewsFeedFactory();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_SUBTITLE, subtitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    private boolean isHome() {
        // False when the flag was never put, as for every non-home instance.
        return getArguments().getBoolean(ARG_HOME);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, after super.onCreateView assigned listView and before onActivityCreated
        // starts the first load, so the adapter exists before any answer.
        adapter = new ArticleAdapter(getActivity(), feeds, getSubtitle());
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadProvinces() {
        NetworkManager.getInstance(getActivity()).getFeeds(getArguments().getString(ARG_URL), this, this);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        List<Feed> feedList = ((FeedContentsResponseModel) response).getFeedList();
        // Cleared first, so a refresh replaces rows; a null feedList leaves the list empty.
        feeds.clear();
        if (feedList != null) {
            feeds.addAll(feedList);
        }
        adapter.notifyDataSetChanged();
        if (feeds.isEmpty()) {
            // null selects the no-content message in showError.
            showError(null);
        } else {
            showList(listView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume hides the logo, so the home instance shows it again after that call.
        if (isHome()) {
            ((BaseActivity) getActivity()).setLogoVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isHome()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (isHome()) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void onEvent(TopLogoClickEvent event) {
        // EventBus 2 finds this by its onEvent name and calls it for each posted TopLogoClickEvent
        // while this fragment is registered.
        listView.setSelection(0);
    }

    @Override
    protected String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }

    @Override
    protected String getSubtitle() {
        return getArguments().getString(ARG_SUBTITLE);
    }
}
