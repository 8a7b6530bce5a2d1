/*
 * Adapts the Retrofit stakeholder reply to a ResultCallback: a non-null body goes to
 * onStakeholdersLoaded, anything else to onError, and each response and failure is also written
 * with Utils.log.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StakeHolderCallback implements Callback<StakeHolderResponse> {
    final StakeHolderRepositoryImpl model;
    final StakeHolderRepository.ResultCallback callback;

    StakeHolderCallback(StakeHolderRepositoryImpl model, StakeHolderRepository.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<StakeHolderResponse> call, Response<StakeHolderResponse> response) {
        // A null response.body() gets the same "Connection failed." message as a transport failure.
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onStakeholdersLoaded(response.body());
        }
        // Logging runs after the callback in both branches, and any exception it throws is
        // swallowed, so a logging problem never reaches Retrofit or the caller.
        try {
            Utils.log("Response = " + response.body() + " " + response.code());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Call<StakeHolderResponse> call, Throwable t) {
        t.printStackTrace();
        // The failure's message goes only to the log; the caller sees the fixed text.
        Utils.log("message "+t.getMessage());
        callback.onError("Connection failed.");

    }
}
