/*
 * Passes the karja question list to ResultListener.onKarjaQuestionsLoaded when the body parses. An
 * empty body is reported as "No questions available." and a network failure as "Connection
 * failed.", so the listener can tell the two apart by text.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.ResultListener;
import com.rentarel.smartkrishi.pojo.KarjaQuestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class KarjaQuestionCallback implements Callback<KarjaQuestionResponse> {

    final DataManager dataManager;
    final ResultListener listener;

    KarjaQuestionCallback(DataManager dataManager, ResultListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<KarjaQuestionResponse> call, Response<KarjaQuestionResponse> response) {
        // Null here covers any non-success HTTP status as well as a body that could not be turned
        // into a KarjaQuestionResponse.
        if (response.body() == null) {
            listener.onError("No questions available.");
            return;
        }
        listener.onKarjaQuestionsLoaded(response.body());
    }

    @Override
    public void onFailure(Call<KarjaQuestionResponse> call, Throwable t) {
        listener.onError("Connection failed.");
        t.printStackTrace();
    }
}
