/*
 * Retrofit callback that compares the server's version code with the installed one. It asks
 * MainActivity to show an update dialog when the server's code is higher; network failures are
 * ignored.
 */
package com.rentarel.smartkrishi.home;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeVersionCallback implements Callback<HomeResponse> {

    final MainActivity activity;

    HomeVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

        if (response.body() != null) {
            try {
                // Only the first details entry is read. A non-numeric code, an empty list or null
                // details throw and are swallowed by the catch below, so no dialog appears.
                int version = Integer.parseInt(response.body().getDetails().get(0).getVersion_code());
                // The dialog is also skipped when the "home_response_time" check reports a recent
                // fetch. Example: installed 12 and server "14" shows it; server "12" does not.
                if (Utils.getAppVersionCode(activity) < version && !Utils.isRecentlyFetched(MainApplication.appContext, "home_response_time")) {
                    activity.showUpdateDialog(response.body().getDetails().get(0));
                }

            } catch (Exception ex) {
                // Do nothing
            }

        }
    }

    @Override
    public void onFailure(Call<HomeResponse> call, Throwable t) {

    }

}
