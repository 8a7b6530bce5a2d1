/*
 * Requests the next page of the current category through the activity's ApiClient when the
 * adapter's scroll listener calls onComplete.
 */
package com.rentarel.smartkrishi.documents;

import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.util.Utils;

class DocumentListLoadMoreListener implements ApiCallback {

    final DocumentListActivity activity;

    DocumentListLoadMoreListener(DocumentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // page moves on only after a reply that has rows, so until then the same start is sent
        // again.
        activity.httpRequest.fetchSimple("https://api.example/smartkrishi/service_v2/get_document?"
                + "category_id=" + activity.categoryId +
                "&start=" + activity.page +"&device_id=" + Utils.getAndroidId(activity));


    }
}
