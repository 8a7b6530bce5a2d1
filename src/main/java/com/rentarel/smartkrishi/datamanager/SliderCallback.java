/*
 * Delivers an organization's slider reply to its listener, then stores it as JSON in the
 * repository preferences under a key built from the organization id.
 */
package com.rentarel.smartkrishi.datamanager;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.SliderResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SliderCallback implements Callback<SliderResponse> {
    final DataManager repository;
    final DataManager.SliderListener listener;
    final String orgId;

    SliderCallback(DataManager repo, DataManager.SliderListener listener, String orgId) {
        this.repository = repo;
        this.listener = listener;
        this.orgId = orgId;
    }

    @Override
    public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
        if (response.body() == null) {
            listener.onError("Connection failed.");
        } else {
            listener.onSuccess(response.body());
            // orgId "12" gives the key org_slider_12, and a null orgId gives org_slider_null
            // through string concatenation. The listener is called before the save.
            repository.preferences.save("org_slider_" + orgId, new Gson().toJson(response.body()));
        }
    }

    @Override
    public void onFailure(Call<SliderResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
