/*
 * Retrofit callback for a request from NoticeDetailActivity. It only logs whether the call
 * succeeded or failed, and it neither reads the body nor changes the activity.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

class NoticeCallback implements Callback<ResponseBody> {
    final NoticeDetailActivity activity;

    NoticeCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any HTTP response reaches this method, including error status codes.
        Utils.log("Success");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Utils.log("failed");
    }
}
