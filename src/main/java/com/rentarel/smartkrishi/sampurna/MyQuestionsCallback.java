/*
 * Shows the user's questions. A success value of "1" hides the no-data text and installs a new
 * AdapterMyQuestions over the returned list. Any other value shows "No questions yet", and a
 * failure shows "Connection failed.". A null body changes nothing on screen.
 */
package com.rentarel.smartkrishi.sampurna;

import android.view.View;

import com.rentarel.smartkrishi.pojo.MyQuestionResponse;
import com.rentarel.smartkrishi.rims.AdapterMyQuestions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyQuestionsCallback implements Callback<MyQuestionResponse> {
    final SampurnaQuestionsActivity activity;

    MyQuestionsCallback(SampurnaQuestionsActivity sampurnaQuestionsActivity) {
        activity = sampurnaQuestionsActivity;
    }

    @Override
    public void onResponse(Call<MyQuestionResponse> call, Response<MyQuestionResponse> response) {
        if (response.body() != null) {
            // getSuccess must not be null here, or equals throws.
            if (response.body().getSuccess().equals("1")) {
                activity.nodata.setVisibility(View.GONE);
                // A fresh adapter for each reply, so the list is replaced rather than appended.
                activity.rvQuestions.setAdapter(new AdapterMyQuestions(activity, response.body().getQuestions()));
                return;
            }
            activity.nodata.setText("No questions yet");
            activity.nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<MyQuestionResponse> call, Throwable th) {
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }
}
