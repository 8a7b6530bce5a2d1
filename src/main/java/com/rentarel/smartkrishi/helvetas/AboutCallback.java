/*
 * Retrofit callback that fills the about-us screen. A success flag of "1" hides the nodata label
 * and gives the returned list to a new AdapterAbout on rimsAbout. Any other flag shows "No data
 * available", and a transport failure shows "Connection failed.".
 */
package com.rentarel.smartkrishi.helvetas;

import android.view.View;

import com.rentarel.smartkrishi.pojo.AboutResponse;
import com.rentarel.smartkrishi.rims.AdapterAbout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AboutCallback implements Callback<AboutResponse> {
	final HelvetasAboutUsActivity activity;

    AboutCallback(HelvetasAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
        // The else below belongs to the inner success check, so a null body reaches neither branch
        // and leaves the screen as it was.
        if(response.body() != null)
            if(response.body().getSuccess().equals("1")) {
                activity.nodata.setVisibility(View.GONE);
                activity.rimsAbout.setAdapter(new AdapterAbout(activity, response.body().getAbot()));
            }
            else{
                activity.nodata.setText("No data available");
                activity.nodata.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void onFailure(Call<AboutResponse> call, Throwable t) {
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }
}
