package com.rentarel.smartkrishi.talim;

import android.support.v7.widget.LinearLayoutManager;

import com.rentarel.smartkrishi.pojo.TalimQuestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the fetched questions, or a status message, in the fragment.
 */
class QuestionsCallback implements Callback<TalimQuestionResponse> {

    final TalimRequestFragment fragment;

    QuestionsCallback(TalimRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TalimQuestionResponse> call, Response<TalimQuestionResponse> response) {
        // Only success "1" fills the list; any other value shows "No data available", and an HTTP
        // error, which has no body, the failure text. Each load sets a new layout manager and a
        // new adapter.
        if (response.body() == null) {
            fragment.nodata.setText("Something went wrong");
        } else if (response.body().getSuccess().equals("1")) {
            fragment.nodata.setText("");
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(new AdapterTalim(fragment.getActivity(), response.body().getQuestions()));
        } else {
            fragment.nodata.setText("No data available");
        }
    }

    @Override
    public void onFailure(Call<TalimQuestionResponse> call, Throwable t) {
        fragment.nodata.setText("Something went wrong");
    }
}
