/*
 * Retrofit callback for a vote request. It reads the raw body as JSON and reports success only
 * when the success field is the string 1. A missing body, any other value, an unreadable or
 * non-JSON body, and a failed call all become errors.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class LikeCallback implements Callback<ResponseBody> {
    final ForumListRemoteDataSource repository;
    final ForumListDataSource.Callback callback;

    LikeCallback(ForumListRemoteDataSource repository, ForumListDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response2) {
        if (response2.body() != null) {
            try {
                // string() consumes the body, so it is read once and kept in res for both logging
                // and parsing.
                String res = response2.body().string();
                Utils.log("Like dislike Response = " + res);
                JSONObject j = new JSONObject(res);
                // optString does not throw on a missing key, so a body without success falls to
                // the else branch.
                String success = j.optString("success");
                if (success.equals("1")) {
                    callback.onSuccess("Operation successful");
                } else {
                    Utils.log("Success " + j);
                    callback.onError("Sorry, Something went wrong.");
                }

            } catch (Exception e) {
                // Reached when reading the body fails or the text is not a JSON object, for
                // example an HTML error page.
                callback.onError("Sorry, Something went wrong.");
                e.printStackTrace();
            }
        } else {
            // Retrofit gives a null body for non-2xx responses, so server errors end here.
            Utils.log("Response  = null");
            callback.onError("Sorry, Something went wrong.");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        callback.onError("Connection failed.");
    }
}
