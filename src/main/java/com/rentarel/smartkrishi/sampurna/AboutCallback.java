/*
 * Shows the about entries from a Retrofit call on the activity's screen. A body whose success
 * field is "1" is saved to the activity's prefs as JSON and handed to a list adapter. Any other
 * answer, or a failed call, puts a message into the activity's nodata view.
 */
package com.rentarel.smartkrishi.sampurna;

import android.view.View;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.AboutResponse;
import com.rentarel.smartkrishi.rims.AdapterAbout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AboutCallback implements Callback<AboutResponse> {
    final SampurnaAboutUsActivity activity;

    AboutCallback(SampurnaAboutUsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Call<AboutResponse> call,
                  Response<AboutResponse> response) {
        // When response.body() is null nothing changes, so nodata keeps its earlier text and
        // visibility.
        if (response.body() != null) {
            // success is compared as a String, so only the exact text "1" counts. A value such as
            // "01" or " 1" falls into the else branch.
            if (response.body().getSuccess().equals("1")) {
                // The whole list is stored as one JSON string under "about_sampurna". Each
                // successful response overwrites the earlier copy.
                activity.prefs.putString("about_sampurna", new Gson().toJson(response.body().getAbot()));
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
        // A network or conversion error shows this text in place of any earlier message.
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }

}
