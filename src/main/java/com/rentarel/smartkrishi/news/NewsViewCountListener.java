/*
 * Receives the reply to the view-count request that NewsDetailActivity sends and logs it, which
 * keeps that reply out of the activity's own onResult.
 */
package com.rentarel.smartkrishi.news;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class NewsViewCountListener implements ResponseCallback {
    final NewsDetailActivity activity;

    NewsViewCountListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String api, String response) {
        Utils.log("View posted:" + response);
    }
}
