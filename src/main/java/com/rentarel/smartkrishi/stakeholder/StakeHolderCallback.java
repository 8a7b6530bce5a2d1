package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Passes one page of stakeholders on to the callback. Unlike subcategories, these results are not
 * cached.
 */
class StakeHolderCallback implements d_2<StakeHolderResponse> {
    final StakeHolderRepositoryImpl model;
    final StakeHolderRepository.ResultCallback callback;

    StakeHolderCallback(StakeHolderRepositoryImpl model, StakeHolderRepository.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void a(b_2<StakeHolderResponse> call, u<StakeHolderResponse> response) {
        // A null response.a() gets the same "Connection failed." message as a transport failure.
        if (response.a() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onStakeholdersLoaded(response.a());
        }
        // Exceptions from logging are swallowed, since the callback has already run.
        try {
            Utils.log("Response = " + response.a() + " " + response.c());
        } catch (Exception e) {
        }
    }

    @Override
    public void a(b_2<StakeHolderResponse> call, Throwable t) {
        t.printStackTrace();
        Utils.log("message "+t.getMessage());
        callback.onError("Connection failed.");

    }
}
