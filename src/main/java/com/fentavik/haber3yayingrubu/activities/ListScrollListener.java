/*
 * Links list scrolling to the article list screen: swipe refresh is enabled only while the list
 * sits at its top, and load-more callbacks do nothing.
 */
package com.fentavik.haber3yayingrubu.activities;

import com.fentavik.haber3yayingrubu.listener.EndlessScrollListener;

final class ListScrollListener extends EndlessScrollListener {
    final ArticleListActivity activity;

    ListScrollListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onTopStateChanged(boolean isAtTop) {
        activity.refreshLayout.setEnabled(isAtTop);
    }
}
