/*
 * Lists the current device's comments. onCreateView inflates and binds the view. onActivityCreated
 * then attaches an adapter over an empty list, shows a loading text, and requests the comments by
 * Android id through Retrofit. CommentsResponseCallback receives this fragment to handle the
 * reply, and updateEmptyView hides the message when rows exist or shows "No data available."
 * otherwise.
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
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.Comments;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsFragment extends Fragment {
  RecyclerView rv_question;
  TextView nodata;
  int page = 1;

  AdapterComments adapter;
  /**
   * The adapter shares this list, so filling it is how loaded comments reach the rows.
   */
  List<Comments> comments;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the bound views are available here.
    rv_question.setLayoutManager(new LinearLayoutManager(getActivity()));
    comments = new ArrayList<>();
    adapter = new AdapterComments(getActivity(), comments);
    rv_question.setAdapter(adapter);
    nodata.setText(getString(R.string.loading));
    loadComments();
  }

  private void loadComments() {
    // enqueue sends the request asynchronously; on Android, Retrofit delivers the result to the
    // callback on the main thread.
    RetrofitClient.getRetrofit().create(ApiInterface.class).getComments(Utils.getAndroidId(getActivity())).enqueue(new CommentsResponseCallback(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_my_questions, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  final void updateEmptyView() {
    // Reads the row count from the attached adapter, so it reflects whatever the adapter currently
    // reports.
    if (rv_question.getAdapter().getItemCount() > 0) {
      nodata.setVisibility(View.GONE);
    } else {
      nodata.setText("No data available.");
      nodata.setVisibility(View.VISIBLE);
    }
  }
}
