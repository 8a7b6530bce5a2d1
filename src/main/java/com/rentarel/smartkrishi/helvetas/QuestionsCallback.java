/*
 * Retrofit callback for the user's question list in HelvetasQuestionsActivity. A success value of
 * 1 hides the nodata view and puts a new AdapterMyQuestions over the returned questions into the
 * list. Any other success value, and a connection failure, shows a message in nodata instead.
 */
package com.rentarel.smartkrishi.helvetas;

import android.view.View;

import com.rentarel.smartkrishi.pojo.MyQuestionResponse;
import com.rentarel.smartkrishi.rims.AdapterMyQuestions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuestionsCallback implements Callback<MyQuestionResponse> {
    final HelvetasQuestionsActivity activity;

    QuestionsCallback(HelvetasQuestionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<MyQuestionResponse> call, Response<MyQuestionResponse> response) {
        if (response.body() != null) {
            // Only the exact string 1 counts as success. Any other value is treated as no
            // questions.
            if (response.body().getSuccess().equals("1")) {
                activity.nodata.setVisibility(View.GONE);
                // Each successful response replaces the adapter rather than adding to the existing
                // one.
                activity.rvQuestions.setAdapter(new AdapterMyQuestions(activity, response.body().getQuestions()));
            } else {
                activity.nodata.setText("No questions yet");
                activity.nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Earlier list contents stay in place, and the message is shown over them.
     */
    @Override
    public void onFailure(Call<MyQuestionResponse> call, Throwable throwable) {
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }
}
