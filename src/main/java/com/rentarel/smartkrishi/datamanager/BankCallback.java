/*
 * Turns a bank list reply into one ResultListener call. A parsed body goes to onBanksLoaded, an
 * empty body gives "No banks available.", and a network failure gives "Connection failed." with
 * the stack trace printed.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.ResultListener;
import com.rentarel.smartkrishi.pojo.BankResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BankCallback implements Callback<BankResponse> {

    final DataManager dataManager;
    final ResultListener listener;

    BankCallback(DataManager dataManager, ResultListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(Call<BankResponse> call, Response<BankResponse> response) {
        // The body is null when the HTTP status is not a success, so an empty or failed reply is
        // reported as no banks rather than as a connection problem.
        if(response.body() == null) {
            listener.onError("No banks available.");
            return;
        }
        listener.onBanksLoaded(response.body());
    }

    @Override
    public void onFailure(Call<BankResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
