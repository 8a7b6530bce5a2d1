/*
 * Passes a raw response body to DataManager.DistrictListener as a string. A missing body, a failed
 * read and a failed call each go to onError.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseBodyCallback implements Callback<ResponseBody> {
    final DataManager repository;
    final DataManager.DistrictListener listener;

    ResponseBodyCallback(DataManager repo, DataManager.DistrictListener listener) {
        this.repository = repo;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Utils.log("Mes " + response.message());

        if (response.body() == null) {
            Utils.log("Response is null");
            listener.onError("Connection failed.");
        } else {
            try {
                // string() reads the whole body into memory and closes it, so it can be read only
                // once. A stream cut off mid-read ends up in the catch below.
                listener.onMessage(response.body().string());
            } catch (IOException e) {
                listener.onError("Something went wrong");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        listener.onError("Connection failed.");
    }
}
