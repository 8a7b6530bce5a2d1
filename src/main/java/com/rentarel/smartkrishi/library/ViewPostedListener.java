/*
 * Receives a server reply for the detail screen and only logs it; it shows nothing and changes no
 * state.
 */
package com.rentarel.smartkrishi.library;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class ViewPostedListener implements ResponseCallback {
    final LibraryDetailActivity activity;

    ViewPostedListener(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url, String response) {
        Utils.log("View posted:"+response);
    }
}
