/*
 * Fills the about-us screen from a Retrofit response. If the body's success field is "1", it hides
 * the nodata label and shows the list through AdapterAbout. Any other success value shows "No data
 * available", and a network failure shows "Connection failed.". A null body leaves the screen
 * unchanged.
 */
package com.rentarel.smartkrishi.rims;

import android.view.View;

import com.rentarel.smartkrishi.pojo.AboutResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AboutCallback implements Callback<AboutResponse> {
  final RimsAboutUsActivity activity;

  AboutCallback(RimsAboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
    if (response.body() != null) {
      if (response.body().getSuccess().equals("1")) {
        activity.nodata.setVisibility(View.GONE);
        activity.rimsAbout.setAdapter(new AdapterAbout(activity, response.body().getAbot()));
      } else {
        activity.nodata.setText("No data available");
        activity.nodata.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onFailure(Call<AboutResponse> call, Throwable t) {
    activity.nodata.setText("Connection failed.");
    activity.nodata.setVisibility(View.VISIBLE);
  }
}
