/*
 * Retrofit callback for one page of forum queries shown in ProfileActivity. A null body or a
 * failed call ends paging and shows the nonetwork text in emptyView. Otherwise the page is
 * appended to the activity's questions list and the adapter's loading state is cleared. Paging
 * ends when the page holds fewer than 20 items.
 */
package com.rentarel.smartkrishi.home.profile;

import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.ForumResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileQuestionsCallback implements Callback<ForumResponse> {

    final ProfileActivity activity;

    ProfileQuestionsCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
        if (response.body() == null) {
            // Paging is marked finished before the redraw, so the adapter redraws knowing no
            // further page will come.
            activity.adapter.markEndReached();
            activity.adapter.notifyDataSetChanged();
            activity.emptyView.setText(activity.getString(R.string.nonetwork));
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            if (response.body() == null || response.body().getQueries() == null) {
                activity.adapter.markEndReached();
                activity.adapter.notifyDataSetChanged();
            } else {
                // Pages accumulate in the shared list. For example, 20 items keep paging open,
                // while 12 are appended and then end it.
                activity.questions.addAll(response.body().getQueries());
                activity.adapter.setLoaded();
                activity.questionsList.getAdapter().notifyDataSetChanged();
                // A page shorter than 20 is the last one.
                if (response.body().getQueries().size() < 20) {
                    activity.adapter.markEndReached();
                    activity.adapter.notifyDataSetChanged();
                }
            }
            // Called after a filled page or a null query list, but not after a null body, which
            // has already shown its own message.
            activity.updateEmptyView();
        }
    }

    @Override
    public void onFailure(Call<ForumResponse> call, Throwable e) {
        // Same handling as a null body, except the stack trace is printed; updateEmptyView is not
        // called here.
        e.printStackTrace();
        activity.adapter.markEndReached();
        activity.adapter.notifyDataSetChanged();
        activity.emptyView.setText(activity.getString(R.string.nonetwork));
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
