/*
 * Retrofit callback for one page of HelvetasDocumentListActivity's document list. Each successful
 * page is appended to the activity's documents. The adapter's loading state is ended, and a page
 * of fewer than 10 items marks the end of the data. Both paths refresh the empty-state view.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.DocumentResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentListCallback implements Callback<DocumentResponse> {
    final HelvetasDocumentListActivity activity;

    DocumentListCallback(HelvetasDocumentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null) {
            if (response.body().getDocument() != null) {
                // Pages are appended rather than replaced, so the list grows with each page.
                activity.documents.addAll(response.body().getDocument());
                // A page shorter than 10 items means there is nothing more to load
                if (response.body().getDocument().size() < 10) {
                    activity.adapter.markNoMoreData();
                }
                // Ends the loading state so the adapter can ask for the next page.
                activity.adapter.onLoadComplete();
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Call<DocumentResponse> call, Throwable throwable) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        // Ends the loading state so a later scroll can retry.
        activity.adapter.onLoadComplete();
        activity.updateEmptyState();
        throwable.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
