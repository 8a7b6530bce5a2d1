/*
 * Load-more callback that fetches the tips URL for the fragment's current page, reading page at
 * call time so it follows the fragment's counter.
 */
package com.rentarel.smartkrishi.tips;

import com.rentarel.smartkrishi.base.ApiCallback;

class TipsRefreshListener implements ApiCallback {
    final TipsActivity.TipsFragment fragment;
    final String url;

    TipsRefreshListener(TipsActivity.TipsFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onComplete() {
        fragment.tipsLoader.fetchSimple(url + "&start=" + fragment.page);
    }
}
