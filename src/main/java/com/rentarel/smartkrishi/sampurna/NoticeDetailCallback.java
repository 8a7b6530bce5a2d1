/*
 * Handles the result of a Retrofit call whose raw body is never read. It only logs whether a
 * response came back or the call failed.
 */
package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

class NoticeDetailCallback implements Callback<ResponseBody> {
    final NoticeDetailActivity activity;

    NoticeDetailCallback (NoticeDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Retrofit also calls this for error HTTP statuses, so "Success" is logged for any response
     * that reached the server.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Utils.log("Success");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Utils.log("failed");
    }
}
