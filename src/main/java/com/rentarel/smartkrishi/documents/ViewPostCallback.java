/*
 * Receives the server reply to the view-count request that is sent after a successful download,
 * and only logs it.
 */
package com.rentarel.smartkrishi.documents;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class ViewPostCallback implements ResponseCallback {
    final DocumentsAdapter adapter;

    ViewPostCallback(DocumentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String key, String response) {
        Utils.log("View posted:" + response);
    }
}
