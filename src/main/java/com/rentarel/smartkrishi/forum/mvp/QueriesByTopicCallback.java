/*
 * Passes one page of topic-filtered queries to the list callback. A missing body and a failed call
 * both map to the same connection error.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.ForumResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QueriesByTopicCallback implements Callback<ForumResponse> {

    final ForumListRemoteDataSource repository;
    final ForumListDataSource.Callback callback;

    QueriesByTopicCallback(ForumListRemoteDataSource repository, ForumListDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

  @Override
    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
        // Retrofit returns a null body for non-2xx statuses, so server errors are also reported as
        // connection failures.
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onQueriesLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<ForumResponse> call, Throwable t) {
        // The callback hears about the error before the stack trace is printed.
        callback.onError("Connection failed.");
        t.printStackTrace();
    }
}
