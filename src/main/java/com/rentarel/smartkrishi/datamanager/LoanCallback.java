/*
 * Adapts a loan-requests Retrofit call to DataManager.ResultListener. A parsed body goes to
 * onLoanRequestsLoaded, and every other outcome goes to onError.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.pojo.LoanResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoanCallback implements Callback<LoanResponse> {
    final DataManager repository;
    final DataManager.ResultListener listener;

    LoanCallback(DataManager repo, DataManager.ResultListener listener) {
        this.repository = repo;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<LoanResponse> call, Response<LoanResponse> response) {
        // Retrofit leaves body() null for non-2xx replies and for 204 or 205 replies, so an HTTP
        // error also shows as "No requests yet."
        if (response.body() == null) {
            listener.onError("No requests yet.");
        } else {
            listener.onLoanRequestsLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<LoanResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
