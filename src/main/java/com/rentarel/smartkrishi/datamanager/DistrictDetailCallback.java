package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.DistrictListener;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A detail load reaches the listener's onDistrictDetailLoaded; a null body or a failure reaches
 * its onError, so a caller waiting on detail always hears back.
 */
class DistrictDetailCallback implements Callback<DistrictDetailResponse> {

    final DataManager dataManager;
    final DistrictListener listener;

    DistrictDetailCallback(DataManager dataManager, DistrictListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(Call<DistrictDetailResponse> call, Response<DistrictDetailResponse> response) {
        if(response.body() == null) {
            listener.onError("Connection failed.");
            return;
        }
        listener.onDistrictDetailLoaded(response.body());
    }

    @Override
    public void onFailure(Call<DistrictDetailResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
