package com.rentarel.smartkrishi.sampurna;

import android.view.View;

import com.rentarel.smartkrishi.pojo.MyQuestionResponse;
import com.rentarel.smartkrishi.rims.AdapterMyQuestions;

import d.b_2;
import d.d_2;
import d.u;

class MyQuestionsCallback implements d_2<MyQuestionResponse> {
    final SampurnaQuestionsActivity activity;

    MyQuestionsCallback(SampurnaQuestionsActivity sampurnaQuestionsActivity) {
        activity = sampurnaQuestionsActivity;
    }

    @Override
    public void a(b_2<MyQuestionResponse> call, u<MyQuestionResponse> response) {
        // A null body leaves the no-data view as it was.
        if (response.a() != null) {
            // Only success "1" shows the questions, in a new adapter. Any other value shows "No
            // questions yet", and getSuccess() must not be null.
            if (response.a().getSuccess().equals("1")) {
                activity.nodata.setVisibility(View.GONE);
                activity.rvQuestions.setAdapter(new AdapterMyQuestions(activity, response.a().getQuestions()));
                return;
            }
            activity.nodata.setText("No questions yet");
            activity.nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(b_2<MyQuestionResponse> call, Throwable th) {
        // The same text view reports network failures.
        activity.nodata.setText("Connection failed.");
        activity.nodata.setVisibility(View.VISIBLE);
    }
}
