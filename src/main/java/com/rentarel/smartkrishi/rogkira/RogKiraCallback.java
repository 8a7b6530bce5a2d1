/*
 * Turns the result of a RogKira request into one call on the data-source callback: onRogKiraLoaded
 * when a body is present, onError otherwise. Both onResponse and onFailure also log what happened.
 * onFailure prints the stack trace before it reports.
 */
package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers a RogKira response to the view. Unlike SubCategoryCallback, it writes nothing to the
 * cache. A null response.body() reports "Connection failed."
 */
class RogKiraCallback implements Callback<RogKiraResponse> {

    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    RogKiraCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onResponse(Call<RogKiraResponse> call, Response<RogKiraResponse> response) {
        if (response.body() == null)
            view.onError("Connection failed.");
        else
            view.onRogKiraLoaded(response.body());
        // Logging runs after the view has been told, whether or not there was a body. Any
        // exception it raises is swallowed so it cannot escape the callback.
        try {
            Utils.log("Response = " + response.body() + " " + response.code());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Call<RogKiraResponse> call, Throwable t) {
        t.printStackTrace();
        Utils.log("message " + t.getMessage());
        // A network or parse failure produces the same message as an empty body, so the receiver
        // cannot tell the two apart.
        view.onError("Connection failed.");
    }
}
