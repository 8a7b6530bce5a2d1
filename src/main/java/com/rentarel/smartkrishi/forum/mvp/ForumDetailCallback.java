/*
 * Retrofit callback that hands a loaded forum detail response on to the detail data source's
 * callback.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.ForumDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a forum detail request to ForumDataSource.Callback. A response without a body and a
 * failed call both end in onError.
 */
class ForumDetailCallback implements Callback<ForumDetailResponse> {

    final ForumRemoteDataSource repository;
    final ForumDataSource.Callback callback;

    ForumDetailCallback(ForumRemoteDataSource repository, ForumDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<ForumDetailResponse> call, Response<ForumDetailResponse> response) {
        // Retrofit leaves the body null for non-2xx responses, so a server error status also takes
        // this branch.
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onDetailLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<ForumDetailResponse> call, Throwable t) {
        callback.onError("Connection failed");
        t.printStackTrace();
    }
}
