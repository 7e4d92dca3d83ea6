/*
 * Inflates fragment_list, wires the state view, swipe layout and list, and starts the first load
 * once the activity exists. Subclasses fill loadProvinces with a NetworkManager call that passes
 * this fragment as both listeners. Answers come back through onResponse, which subclasses extend
 * after calling super, and failures go through onErrorResponse. showError and showContent switch
 * between the error state and a reloading content state.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.listener.EndlessScrollListener;
import com.fentavik.haber3yayingrubu.model.LeftMenuRefreshEvent;
import com.fentavik.haber3yayingrubu.view.ContentState;
import com.fentavik.haber3yayingrubu.view.MultiStateView;
import com.fentavik.haber3yayingrubu.view.Reloadable;

import de.greenrobot.event.EventBus;

/**
 * Base for the list screens shown in MainActivity: a list in a swipe refresh layout in a state view.
 * loadProvinces is the load hook that each list overrides; it runs when the view is created, on
 * retry and on pull-to-refresh, which also asks MainActivity to retry the drawer's categories.
 */
public abstract class BaseListFragment extends BaseFragment
        implements Response.Listener, Response.ErrorListener, Reloadable, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreateView; subclasses may use these only after it has run.
     */
    protected ListView listView;
    protected SwipeRefreshLayout refreshLayout;
    protected MultiStateView stateView;

    /** Allows the swipe only while the list is at its top. */
    protected EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onTopStateChanged(boolean atTop) {
            // This listener is attached at the end of onCreateView, after refreshLayout is
            // assigned, so refreshLayout is set when this runs.
            setAtTop(atTop);
            refreshLayout.setEnabled(atTop);
        }

        @Override
        public void onLoadMore() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        stateView = (MultiStateView) view.findViewById(R.id.multi_state_view);
        stateView.setReloadable(this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_color));
        listView = (ListView) view.findViewById(R.id.homePageListview);
        listView.setOnScrollListener(scrollListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner goes on first because loadProvinces only starts a request; the base
        // onResponse or showError turns it off.
        refreshLayout.setRefreshing(true);
        loadProvinces();
    }

    @Override
    public void onResume() {
        // The toolbar title is set again on every resume, so a screen coming back into view shows
        // its own title.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
    }

    protected abstract void loadProvinces();

    protected abstract String getTitle();

    protected String getSubtitle() {
        return getTitle();
    }

    @Override
    public void onResponse(Object response) {
        // Only stops the spinner; subclasses call this first, then bind the answer.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        showError(error);
    }

    /**
     * A null error means there is no content, not a failure.
     */
    protected final void showError(VolleyError error) {
        int message;
        // instanceof is false for null, so null reaches the third check; any other error, e.g. a
        // ParseError from NetworkManager, gets error_service.
        if (error instanceof NoConnectionError)
            message = R.string.error_no_connection;
        else if (error instanceof TimeoutError)
            message = R.string.error_timeout;
        else if (error == null)
            message = R.string.error_no_content;
        else
            message = R.string.error_service;

        // Swipe is off while the error shows; showContent turns it back on.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(false);
        stateView.setViewState(ContentState.ERROR);
        stateView.setErrorText(getString(message));
    }

    /**
     * Subclasses call this with listView after binding an adapter.
     */
    protected final void showList(ListView list) {
        stateView.setViewState(ContentState.CONTENT);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {
        loadProvinces();
    }

    @Override
    public void showContent() {
        // Reverses showError: content state, swipe enabled and spinning, then a fresh load.
        stateView.setViewState(ContentState.CONTENT);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        reload();
    }

    @Override
    public void onRefresh() {
        reload();
        EventBus.getDefault().post(new LeftMenuRefreshEvent());
    }
}
