/*
 * Fills the my-questions list from a Retrofit response. A success value of "1" hides nodata and
 * sets an AdapterMyQuestions on rvQuestions. Any other value shows "No questions yet", a network
 * failure shows "Connection failed.", and a null body leaves the screen unchanged.
 */
package com.rentarel.smartkrishi.rims;

import android.view.View;

import com.rentarel.smartkrishi.pojo.MyQuestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyQuestionsCallback implements Callback<MyQuestionResponse> {
  final MyQuestionsActivity activity;

  MyQuestionsCallback(MyQuestionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<MyQuestionResponse> call, Response<MyQuestionResponse> response) {
    if (response.body() != null) {
      if (response.body().getSuccess().equals("1")) {
        activity.nodata.setVisibility(View.GONE);
        // Each successful response replaces any earlier adapter with a new one.
        activity.rvQuestions.setAdapter(new AdapterMyQuestions(activity, response.body().getQuestions()));
      } else {
        activity.nodata.setText("No questions yet");
        activity.nodata.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onFailure(Call<MyQuestionResponse> call, Throwable t) {
    activity.nodata.setText("Connection failed.");
    activity.nodata.setVisibility(View.VISIBLE);
  }
}
