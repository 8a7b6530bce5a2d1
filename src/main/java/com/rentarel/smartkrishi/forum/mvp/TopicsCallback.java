package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.TopicResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the topic list to ForumListDataSource.Callback. A null body from a non-2xx response
 * and a failed call both report "Connection failed.".
 */
class TopicsCallback implements Callback<TopicResponse> {

    final ForumListRemoteDataSource repository;
    final ForumListDataSource.Callback callback;

    TopicsCallback(ForumListRemoteDataSource repository, ForumListDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onTopicsLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<TopicResponse> call, Throwable t) {
        callback.onError("Connection failed.");
        t.printStackTrace();
    }
}
