/*
 * Delivers one page of all queries to the list callback. A null body has its error body logged and
 * is reported as a connection failure, and so is a failed call.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

class QueriesCallback implements Callback<ForumResponse> {

    final ForumListRemoteDataSource repository;
    final ForumListDataSource.Callback callback;

    QueriesCallback(ForumListRemoteDataSource repository, ForumListDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
        Utils.log("Get queries response " + response);
        // Retrofit leaves the body null for non-2xx responses, when errorBody carries the server's
        // text.
        if (response.body() == null) {
            try {
                // Reading errorBody only feeds the log; if it throws an IOException, that is
                // printed and the error is still reported below.
                Utils.log("Error " + response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
            callback.onError("Connection failed.");
        } else {
            callback.onQueriesLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<ForumResponse> call, Throwable t) {
        callback.onError("Connection failed.");
        t.printStackTrace();
    }
}
