/*
 * Fetches the next page for the activity's category, using its current page as the start value and
 * the same ApiClient as the first request.
 */
package com.rentarel.smartkrishi.library;

import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.util.Utils;

class LoadMoreListener implements ApiCallback {
    final LibraryListActivity activity;

    LoadMoreListener(LibraryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Utils.log("On load more");
        activity.apiClient.fetchSimple("https://agri-service.example/service_v2/get_library?library_id=" + activity.categoryId + "&start=" + activity.page + "&device_id=" + Utils.getAndroidId(activity));
    }
}
