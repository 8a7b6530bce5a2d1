package com.rentarel.smartkrishi.sampurna;

import android.view.View;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.AboutResponse;
import com.rentarel.smartkrishi.rims.AdapterAbout;

import d.b_2;
import d.d_2;

/**
 * Fills the about-us list from the request result and caches the same data as JSON under
 * "about_sampurna" in prefs.
 */
class AboutCallback implements d_2<AboutResponse> {
    final SampurnaAboutUsActivity activity;

    AboutCallback(SampurnaAboutUsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(b_2<AboutResponse> call,
                  d.u<AboutResponse> response) {
        // When response.a() is null nothing changes, so nodata keeps its earlier text and
        // visibility.
        if (response.a() != null) {
            // The success flag is compared as the string "1". Any other value shows the empty
            // message instead.
            if (response.a().getSuccess().equals("1")) {
                activity.prefs.save("about_sampurna", new Gson().toJson(response.a().getAbot()));
                activity.nodata.setVisibility(View.GONE);
                activity.rimsAbout.setAdapter(new AdapterAbout(activity, response.a().getAbot()));
            } else {
                activity.nodata.setText("No data available");
                activity.nodata.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Only nodata changes here. An adapter already set stays on screen.
     */
    @Override
    public void a(b_2<AboutResponse> call, Throwable t) {
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }

}
