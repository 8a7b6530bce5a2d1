/*
 * Appends one page of notices to NoticesActivity's shared list and updates its adapter. A page
 * with fewer than ten items marks the end of the data, finishLoading lets the next scroll request
 * more, and the no-data view is refreshed. A failure steps the page counter back, reopens paging
 * and shows a toast.
 */
package com.rentarel.smartkrishi.rims;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.RimsMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoticesCallback implements Callback<RimsMessageResponse> {
  final NoticesActivity activity;

  NoticesCallback(NoticesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<RimsMessageResponse> call, Response<RimsMessageResponse> response) {
    if (response.body() != null) {
      if (response.body().getMessage() != null) {
        activity.notices.addAll(response.body().getMessage());
        // A short page means there is nothing more to load
        if (response.body().getMessage().size() < 10) {
          activity.noticesAdapter.setNoMoreData();
        }
        activity.noticesAdapter.finishLoading();
        activity.noticesAdapter.notifyDataSetChanged();
        activity.updateNoDataView();
      }
    }
  }

  @Override
  public void onFailure(Call<RimsMessageResponse> call, Throwable t) {
    // The lost page is asked for again by the next scroll.
    activity.page--;
    activity.noticesAdapter.finishLoading();
    activity.updateNoDataView();
    Utils.showToast(activity, "Connection failed");
  }
}
