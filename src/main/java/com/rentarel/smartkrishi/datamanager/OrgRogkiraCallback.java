/*
 * Hands the reply to an organization rogkira request to an OrgRogkiraListener. onSuccess gets the
 * parsed body, while an empty body ("No data available.") and a transport failure ("Connection
 * failed.") both go to onError with distinct text.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.OrgRogkiraListener;
import com.rentarel.smartkrishi.pojo.OrgRogkiraResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrgRogkiraCallback implements Callback<OrgRogkiraResponse> {

    final DataManager dataManager;
    final OrgRogkiraListener listener;

    OrgRogkiraCallback(DataManager dataManager, OrgRogkiraListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<OrgRogkiraResponse> call, Response<OrgRogkiraResponse> response) {
        // Retrofit gives no body for non-success HTTP codes, so server-side errors are reported as
        // no data.
        if (response.body() == null) {
            listener.onError("No data available.");
            return;
        }
        listener.onSuccess(response.body());
    }

    @Override
    public void onFailure(Call<OrgRogkiraResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
