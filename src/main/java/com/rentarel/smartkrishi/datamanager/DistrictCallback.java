/*
 * Delivers a district list reply to a DistrictListener: a parsed body reaches onDistrictsLoaded,
 * and anything else reaches onError.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.DistrictListener;
import com.rentarel.smartkrishi.pojo.DistrictResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DistrictCallback implements Callback<DistrictResponse> {

    final DataManager dataManager;
    final DistrictListener listener;

    DistrictCallback(DataManager dataManager, DistrictListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
        // An empty body uses the same "Connection failed." text as a transport failure, so the
        // listener cannot tell an HTTP error from a network error by message.
        if(response.body() == null) {
            listener.onError("Connection failed.");
            return;
        }
        listener.onDistrictsLoaded(response.body());
    }

    @Override
    public void onFailure(Call<DistrictResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
