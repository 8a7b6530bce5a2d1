package com.rentarel.smartkrishi.talim;

import android.support.v7.widget.LinearLayoutManager;

import com.rentarel.smartkrishi.pojo.TalimQuestionResponse;

import d.u;

/**
 * Shows the fetched questions, or a status message, in the fragment.
 */
class QuestionsCallback implements d.d_2<TalimQuestionResponse> {

    final TalimRequestFragment fragment;

    QuestionsCallback(TalimRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d.b_2<TalimQuestionResponse> call, u<TalimQuestionResponse> response) {
        // Only success "1" fills the list; any other value shows "No data available". Each load
        // sets a new layout manager and a new adapter.
        if (response.a().getSuccess().equals("1")) {
            fragment.nodata.setText("");
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(new AdapterTalim(fragment.getActivity(), response.a().getQuestions()));
        } else {
            fragment.nodata.setText("No data available");
        }
    }

    @Override
    public void a(d.b_2<TalimQuestionResponse> call, Throwable t) {
        fragment.nodata.setText("Something went wrong");
    }
}
