/*
 * Receives district results on behalf of MainActivity and caches the district list's text form in
 * its preferences under "districts_list"; detail, message and error callbacks take no action.
 */
package com.rentarel.smartkrishi.home;

import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;
import com.rentarel.smartkrishi.pojo.DistrictResponse;

class DistrictCallback implements DataManager.DistrictListener {

    final MainActivity activity;

    DistrictCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDistrictDetailLoaded(DistrictDetailResponse districtDetailResponse) {
    }

    @Override
    public void onDistrictsLoaded(DistrictResponse districtResponse) {
        // A null response is skipped, so an earlier cached list stays in place instead of being
        // overwritten.
        if (districtResponse != null) {
            activity.prefs.putString("districts_list", districtResponse.toString());
        }
    }

    @Override
    public void onMessage(String message) {
        // Do nothing
    }

    @Override
    public void onError(String errorMessage) {
    }

}
