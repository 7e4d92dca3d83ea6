package com.fentavik.haber3yayingrubu.activities;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Moves the header image at half the scroll speed and shows the title in the
 * action bar once the given height has been scrolled past.
 */
final class DetailScrollListener implements ObservableScrollViewCallbacks {
    final DetailActivity activity;
    final int maxScroll;

    DetailScrollListener(DetailActivity activity, int height) {
        this.activity = activity;
        maxScroll = height;
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Fraction of the header scrolled past, capped at 1. With maxScroll 400, scrollY 200 gives
        // 0.5, and scrollY 600 gives 1.
        float alpha = Math.min(1F, (float) scrollY / maxScroll);
        // Integer division, so an offset of 301 moves the image by 150 pixels.
        activity.detailImage.setTranslationY(scrollY / 2);
        if (activity.mAlpha != alpha) {
            activity.mAlpha = alpha;
            activity.updateActionBarTitle();
        }
    }

    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
