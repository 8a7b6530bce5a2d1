/*
 * Fragment that lists the device user's own questions page by page. onCreateView inflates the
 * layout and binds rv_question and nodata. onActivityCreated then builds the adapter over the
 * questions list and requests page 1. The adapter's callback raises page and requests the next
 * one, and each reply goes to MyQuestionsCallback, which is given this fragment.
 */
package com.rentarel.smartkrishi.home.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.forum.AdapterQuestion;
import com.rentarel.smartkrishi.pojo.Question;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsFragment extends Fragment {
  RecyclerView rv_question;
  TextView nodata;

  AdapterQuestion adapter;

  List<Question> questions;
  /**
   * Page sent with each request; starts at 1 and is only ever raised, by one per adapter callback.
   */
  int page = 1;
  String filter = "";

  private void loadQuestions() {
    // The Android id identifies the user to the server; the call is asynchronous.
    RetrofitClient.getRetrofit().create(ApiInterface.class).getMyQuestions(Utils.getAndroidId(getActivity()), page)
        .enqueue(new MyQuestionsCallback(this));
  }

  /**
   * Hides nodata when the adapter holds any item, otherwise shows the fixed no-data text;
   * rv_question must already have its adapter.
   */
  final void updateEmptyView() {
    if (rv_question.getAdapter().getItemCount() > 0) nodata.setVisibility(View.GONE);
    else {
      nodata.setText("No data available.");
      nodata.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    rv_question.setLayoutManager(
        new LinearLayoutManager(getActivity()));

    // The adapter is built over this same list instance.
    questions = new ArrayList<>();
    adapter = new AdapterQuestion(getActivity(), questions, rv_question);
    rv_question.setAdapter(adapter);

    // nodata shows a loading text while the first page is requested.
    nodata.setText(getString(R.string.loading));
    adapter.setCallback(() -> {
      page++;
      loadQuestions();
    });

    loadQuestions();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_questions, container, false);
    ButterKnife.bind(this, view);

    return view;
  }
}
