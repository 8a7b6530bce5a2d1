/*
 * Retrofit callback for posting a question. It parses the raw body as JSON and reports success
 * only when status equals success. A missing, unreadable or non-JSON body, or any other status,
 * gives a generic error, and a failed call gives a connection error.
 */
package com.rentarel.smartkrishi.forum.mvp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class PostQuestionCallback implements Callback<ResponseBody> {

    final ForumListRemoteDataSource repository;
    final ForumListDataSource.Callback callback;

    PostQuestionCallback(ForumListRemoteDataSource repository, ForumListDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                String res = response.body().string();
                JSONObject j = new JSONObject(res);
                // A missing status key raises no exception; it only leads to the error branch.
                String status = j.optString("status");
                if (status.equals("success")) {
                    callback.onSuccess("Question Posted Successfully");
                } else {
                    callback.onError("Sorry, Something went wrong.");
                }

            } catch (Exception e) {
                // Reached when reading the body fails or the text is not valid JSON.
                callback.onError("Sorry, Something went wrong.");
                e.printStackTrace();
            }
        } else {
            // Covers non-2xx responses, for which Retrofit leaves the body null.
            callback.onError("Sorry, Something went wrong.");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onError("Connection failed.");
        t.printStackTrace();
    }
}
