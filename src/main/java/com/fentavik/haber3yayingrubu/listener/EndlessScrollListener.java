package com.fentavik.haber3yayingrubu.listener;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private boolean atTop;
    private int visibleThreshold = 1;
    private int currentPage = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = 0;
        if (view != null && view.getChildCount() != 0) {
            top = view.getChildAt(0).getTop();
        }
        // Reports top only when item 0 is visible and its top edge is not above the list. With no
        // children, top stays 0, so the list counts as at the top.
        onTopStateChanged(firstVisibleItem == 0 && top >= 0);
    }

    public final boolean isAtTop() {
        return atTop;
    }

    public final void setAtTop(boolean atTop) {
        this.atTop = atTop;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once scrolling stops near the end. With 20 items and a threshold of 1,
        // the last visible position must be at least 18. It fires on every such stop, so
        // onLoadMore must cope with repeated calls.
        if (scrollState == SCROLL_STATE_IDLE &&
            (view.getLastVisiblePosition() >= view.getCount() -
                1 - this.visibleThreshold)) {
            currentPage++;
            onLoadMore();
        }
    }

    public abstract void onTopStateChanged(boolean atTop);

    public abstract void onLoadMore();
}
