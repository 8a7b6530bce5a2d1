/*
 * Passes an organizations reply to DataManager.OrganizationsListener, calling onSuccess with a
 * parsed body and onError otherwise.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.pojo.OrganizationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrganizationsCallback implements Callback<OrganizationsResponse> {
    final DataManager repository;
    final DataManager.OrganizationsListener listener;

    OrganizationsCallback(DataManager repo, DataManager.OrganizationsListener listener) {
        this.repository = repo;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<OrganizationsResponse> call, Response<OrganizationsResponse> response) {
        if (response.body() == null) {
            listener.onError("No data available.");
        } else {
            listener.onSuccess(response.body());
        }
    }

    /**
     * Called for transport errors and for bodies the converter could not parse. Both show the same
     * message, and the stack trace is only printed.
     */
    @Override
    public void onFailure(Call<OrganizationsResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
