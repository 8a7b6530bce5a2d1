/*
 * Retrofit callback for posting a reply or sub-reply. It reads and logs the raw body, then maps
 * the outcome to onSuccess or onError on the detail callback. When no body arrives it also logs
 * the error body.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Turns the raw reply response into a ForumDataSource.Callback result. Only a JSON body whose
 * "status" is exactly "success" counts as posted.
 */
class ReplyCallback implements Callback<ResponseBody> {

    final ForumRemoteDataSource repository;
    final ForumDataSource.Callback callback;

    ReplyCallback(ForumRemoteDataSource repository, ForumDataSource.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response2) {
        if (response2.body() != null) {
            try {
                // string() consumes the stream, so the body is read once into res.
                String res = response2.body().string();
                Utils.log("REPLY RESPONSE " + res);

                JSONObject j = new JSONObject(res);
                // optString raises no exception for a missing key, so such bodies reach the error
                // branch.
                String status = j.optString("status");
                if (status.equals("success")) {
                    callback.onSuccess("Reply Posted Successfully");
                } else {
                    callback.onError("Sorry, Something went wrong.");
                }

            } catch (Exception e) {
                // Catches failures to read the body and JSON parse failures alike.
                callback.onError("Sorry, Something went wrong.");
                e.printStackTrace();
            }
        } else {
            // The error is reported before the error body is read, so the callback runs even if
            // that read fails.
            callback.onError("Sorry, Something went wrong.");
            try {
                // For non-2xx responses errorBody carries the server's text. It is read here only
                // for logging.
                Utils.log("Error " + response2.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network failures and cancelled calls both arrive here.
        callback.onError("Connection failed.");
    }
}
