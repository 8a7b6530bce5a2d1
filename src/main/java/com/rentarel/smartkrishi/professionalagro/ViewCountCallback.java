/*
 * Receives the server reply to the view-count request sent by BKDetailActivity and only logs it;
 * nothing on screen changes.
 */
package com.rentarel.smartkrishi.professionalagro;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class ViewCountCallback implements ResponseCallback {
    final BKDetailActivity activity;

    ViewCountCallback(BKDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url, String result) {
        Utils.log("View posted:"+result);
    }
}
