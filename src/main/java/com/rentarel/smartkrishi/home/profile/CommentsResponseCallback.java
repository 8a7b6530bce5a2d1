/*
 * Retrofit callback for the comments request made by MyCommentsFragment. When a body arrives, it
 * appends the returned comments to the fragment's comments list and refreshes the list and its
 * empty view. When the body is missing or the call fails, it shows the no-network text in the
 * fragment's nodata view instead.
 */
package com.rentarel.smartkrishi.home.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.CommentsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentsResponseCallback implements Callback<CommentsResponse> {

  final MyCommentsFragment fragment;

  CommentsResponseCallback(MyCommentsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
    if (response.body() == null) {
      fragment.nodata.setText(fragment.getString(R.string.nonetwork));
      fragment.nodata.setVisibility(View.VISIBLE);
    } else {
      RecyclerView.Adapter adapter ;
      if (response.body() != null && response.body().getComments() != null) {
        fragment.comments.addAll(response.body().getComments());
        // The adapter currently attached to rv_question is taken, so the refresh reaches whatever
        // adapter the list shows. If getComments() is null, nothing is appended but the fragment's
        // adapter is still notified.
        adapter = fragment.rv_question.getAdapter();
      } else {
        adapter = fragment.adapter;
      }
      adapter.notifyDataSetChanged();
      fragment.updateEmptyView();
    }
  }

  @Override public void onFailure(Call<CommentsResponse> call, Throwable t) {
    t.printStackTrace();
    fragment.nodata.setText(fragment.getString(R.string.nonetwork));
    fragment.nodata.setVisibility(View.VISIBLE);
  }
}
