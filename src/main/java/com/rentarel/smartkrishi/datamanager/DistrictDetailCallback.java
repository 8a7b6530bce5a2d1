package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.DistrictListener;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only a successful detail load reaches the listener. A null body or a failure never calls it
 * back.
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
            return;
        }
        listener.onDistrictDetailLoaded(response.body());
    }

    @Override
    public void onFailure(Call<DistrictDetailResponse> call, Throwable t) {
        // A failure is only printed. The listener gets no onError, so a caller waiting on detail
        // gets no signal.
        t.printStackTrace();
    }
}
