/*
 * Receives the server reply to the download-count request that is sent when a download starts, and
 * only logs it.
 */
package com.rentarel.smartkrishi.documents;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class DownloadCountCallback implements ResponseCallback {
    final DocumentsAdapter adapter;

    DownloadCountCallback(DocumentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String key, String response) {
        Utils.log("Download count posted:" + response);
    }
}
