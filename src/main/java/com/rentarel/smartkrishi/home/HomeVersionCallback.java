package com.rentarel.smartkrishi.home;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.HomeResponse;

import d.b_2;
import d.d_2;
import d.u;

class HomeVersionCallback implements d_2<HomeResponse> {

    final MainActivity activity;

    HomeVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<HomeResponse> call, u<HomeResponse> response) {

        // Only the first details entry is read. The update dialog shows when its version code is
        // above the installed one and "home_response_time" was not recently fetched. An empty list
        // or a non-numeric code throws, is swallowed, and no dialog shows.
        if (response.a() != null) {
            try {
                int version = Integer.parseInt(response.a().getDetails().get(0).getVersion_code());
                if (Utils.getAppVersionCode(activity) < version && !Utils.isRecentlyFetched(MainApplication.appContext, "home_response_time")) {
                    activity.showUpdateDialog(response.a().getDetails().get(0));
                }

            } catch (Exception ex) {
                // Do nothing
            }

        }
    }

    @Override
    public void a(b_2<HomeResponse> call, Throwable t) {

    }

}
