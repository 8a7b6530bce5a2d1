/*
 * Appends each page of tips to the news activity's list. A reply shorter than 10 hides the
 * load-more row, and a reply with tips releases the adapter's loading state. A failure steps the
 * page counter back, releases loading and shows a toast. Both paths update the no-data view.
 */
package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.RimsMessageResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsCallback implements Callback<RimsMessageResponse> {
    final SampurnaNewsActivity activity;

    NewsCallback(SampurnaNewsActivity sampurnaNewsActivity) {
        activity = sampurnaNewsActivity;
    }

    @Override
    public void onResponse(Call<RimsMessageResponse> call, Response<RimsMessageResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null && response.body().getTips() != null) {
            // Appended and never cleared here, so earlier pages stay in the list.
            activity.news.addAll(response.body().getTips());
            // A reply of 4 hides load-more; a full reply of 10 keeps it.
            if (response.body().getTips().size() < 10) {
                activity.adapter.hideLoadMore();
            }
            // Released after the items are added, so the next scroll can request a further page.
            activity.adapter.finishLoading();
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateNoDataView();
    }

    @Override
    public void onFailure(Call<RimsMessageResponse> call, Throwable th) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        activity.adapter.finishLoading();
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
