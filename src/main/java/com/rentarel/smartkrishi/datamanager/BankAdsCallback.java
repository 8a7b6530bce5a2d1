/*
 * Routes the reply to a bank ads request to a ResultListener. A non-null body goes to onAdsLoaded,
 * and an empty body or a transport failure goes to onError, so each call ends in exactly one
 * listener method.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.ResultListener;
import com.rentarel.smartkrishi.pojo.Ads;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BankAdsCallback implements Callback<Ads> {

    final DataManager dataManager;
    final ResultListener listener;

    BankAdsCallback(DataManager dataManager, ResultListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Ads> call, Response<Ads> response) {
        // Retrofit leaves the body null for non-success HTTP codes, so server errors also take
        // this path.
        if (response.body() == null) {
            listener.onError("No ads available.");
            return;
        }
        listener.onAdsLoaded(response.body());
    }

    @Override
    public void onFailure(Call<Ads> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
