/*
 * Forwards every page selection to FullscreenActivity.updateUi and does not pass the position on,
 * so updateUi must read the current page itself.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.support.v4.view.ViewPager;

/**
 * Keeps the image count and the forward button's text in step with the page shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FullscreenActivity activity;

    PageChangeListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateUi();
    }
}
