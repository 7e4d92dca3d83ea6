/*
 * Lists provinces fetched from the network, replacing the list on each non-empty response and
 * showing an error view on failure. Loading is requested through NetworkManager with this fragment
 * as both the success and the error listener, and the response path also ends any pull-to-refresh.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.adapter.ProvinceAdapter;
import com.fentavik.haber3yayingrubu.util.AnalyticsManager;
import com.fentavik.haber3yayingrubu.model.Province;
import com.fentavik.haber3yayingrubu.model.ProvinceResponseModel;
import com.fentavik.haber3yayingrubu.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public final class LocalNewsFragment extends BaseListFragment {

    private List<Province> provinceArrayList = new ArrayList<>();
    private ProvinceAdapter adapter;

    public LocalNewsFragment() {
    }

    public static LocalNewsFragment newInstance() {
        return new LocalNewsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ProvinceAdapter(getActivity(), provinceArrayList);
        listView.setAdapter(adapter);
        // Dividers use the feed background color and are 2 pixels tall.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.feed_bg_color)));
        listView.setDividerHeight(2);
        scrollListener.setAtTop(false);
    }

    @Override
    protected void loadProvinces() {
        // This fragment handles both outcomes: onResponse casts the result to
        // ProvinceResponseModel, and onErrorResponse shows the error.
        NetworkManager.getInstance(getActivity()).getProvinceList("province.php", this, this);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        ProvinceResponseModel responseModel = (ProvinceResponseModel) response;
        // A null or empty result leaves the current entries as they are, and the list is still
        // shown. Otherwise the result replaces what is already there.
        if (responseModel.getProvinceArrayList() != null && responseModel.getProvinceArrayList().size() != 0) {
            // The list is changed in place, and the adapter is notified below so the view redraws
            // from it.
            provinceArrayList.clear();
            provinceArrayList.addAll(responseModel.getProvinceArrayList());
        }
        showList(listView);
        adapter.notifyDataSetChanged();

        // Ends a pull-to-refresh if one is running; otherwise nothing changes.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showError(error);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_local_news);
    }

    @Override
    protected String getSubtitle() {
        return getString(R.string.menu_local_news);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a screen view each time the fragment starts, including on return from the
        // background.
        AnalyticsManager.getInstance(getActivity()).trackScreen(getString(R.string.menu_local_news));
    }
}
