package com.rentarel.smartkrishi.home.profile;

import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.ForumResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same paging rules as the fragment's question callback, applied to the profile screen's question
 * list.
 */
class ProfileQuestionsCallback implements Callback<ForumResponse> {

    final ProfileActivity activity;

    ProfileQuestionsCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
        // A missing body is handled like a network failure: load-more stops and the no-network
        // text is shown.
        if (response.body() == null) {
            activity.adapter.disableLoadMore();
            activity.adapter.notifyDataSetChanged();
            activity.noDataView.setText(activity.getString(R.string.nonetwork));
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            if (response.body() == null || response.body().getQueries() == null) {
                activity.adapter.disableLoadMore();
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.questions.addAll(response.body().getQueries());
                activity.adapter.setLoaded();
                activity.recyclerView.getAdapter().notifyDataSetChanged();
                // Checks the accumulated list, so 20 then 5 more gives 25 and load-more stays on;
                // 12 in total turns it off.
                if (activity.questions.size() < 20) {
                    activity.adapter.disableLoadMore();
                    activity.adapter.notifyDataSetChanged();
                }
            }
            // Runs for any reply with a body, even one without queries, but never on failure.
            activity.onQuestionsLoaded();
        }
    }

    @Override
    public void onFailure(Call<ForumResponse> call, Throwable e) {
        e.printStackTrace();
        activity.adapter.disableLoadMore();
        activity.adapter.notifyDataSetChanged();
        activity.noDataView.setText(activity.getString(R.string.nonetwork));
        activity.noDataView.setVisibility(View.VISIBLE);
    }
}
