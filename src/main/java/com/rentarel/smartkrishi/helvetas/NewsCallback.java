/*
 * Retrofit callback for one page of HelvetasNewsActivity's news list. The tips of each response
 * are appended to newsList, and a page shorter than 10 marks the end. The adapter's loading state
 * is ended and the empty-state view is refreshed.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.RimsMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsCallback implements Callback<RimsMessageResponse> {
    final HelvetasNewsActivity activity;

    NewsCallback(HelvetasNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RimsMessageResponse> call, Response<RimsMessageResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null) {
            if (response.body().getTips() != null) {
                // Pages are appended in arrival order, so the list grows with each page.
                activity.newsList.addAll(response.body().getTips());
                // A page shorter than 10 items means there is nothing more to load
                if (response.body().getTips().size() < 10) {
                    activity.newsAdapter.setEndReached();
                }
                // Ends loading so the next scroll can ask for the following page.
                activity.newsAdapter.finishLoading();
                activity.newsAdapter.notifyDataSetChanged();
            }
        }
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Call<RimsMessageResponse> call, Throwable throwable) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        // Ends loading after the page counter is rolled back, so a later scroll retries the same
        // page.
        activity.newsAdapter.finishLoading();
        activity.updateEmptyState();
        throwable.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
