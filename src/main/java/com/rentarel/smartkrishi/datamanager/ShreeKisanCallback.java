/*
 * Caches each parsed Shree Kisan reply as JSON in the DataManager's preferences under "shreekisan"
 * and then passes it to the listener. That cache is what loadShreeKisan serves at once on its next
 * call, before the fresh request completes.
 */
package com.rentarel.smartkrishi.datamanager;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.datamanager.DataManager.ShreeKisanListener;
import com.rentarel.smartkrishi.pojo.ShreeKisanResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShreeKisanCallback implements Callback<ShreeKisanResponse> {

    final DataManager dataManager;
    final ShreeKisanListener listener;

    ShreeKisanCallback(DataManager dataManager, ShreeKisanListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ShreeKisanResponse> call, Response<ShreeKisanResponse> response) {
        if (response.body() == null) {
            listener.onError("No data available.");
            return;
        }
        // Written before the listener runs, so the cache is updated even if onSuccess throws; an
        // empty or failed reply leaves the previous cached copy in place.
        dataManager.preferences.putString("shreekisan", new Gson().toJson(response.body()));
        listener.onSuccess(response.body());
    }

    @Override
    public void onFailure(Call<ShreeKisanResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
