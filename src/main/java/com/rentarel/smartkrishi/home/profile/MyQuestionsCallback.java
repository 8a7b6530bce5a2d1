/*
 * Retrofit callback for one page of forum queries shown in MyQuestionsFragment. A null body or a
 * failed call stops paging and shows the nonetwork text in the nodata view. A page of queries is
 * appended to the fragment's shared questions list, and the adapter's loading state is cleared.
 * Paging ends when the page holds fewer than 20 items.
 */
package com.rentarel.smartkrishi.home.profile;

import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.ForumResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyQuestionsCallback implements Callback<ForumResponse> {

    final MyQuestionsFragment fragment;

    MyQuestionsCallback(MyQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ForumResponse> call, Response<ForumResponse> response) {
        if (response.body() == null) {
            // The end is marked before notifying, so the redraw already sees paging as finished.
            fragment.adapter.markEndReached();
            fragment.adapter.notifyDataSetChanged();
            fragment.nodata.setText(fragment.getString(R.string.nonetwork));
            fragment.nodata.setVisibility(View.VISIBLE);
        } else {
            if (response.body() == null || response.body().getQueries() == null) {
                fragment.adapter.markEndReached();
                fragment.adapter.notifyDataSetChanged();
            } else {
                // Items are appended, not replaced, so the list grows one page at a time. For
                // example, a page of 20 leaves paging open, while a page of 7 is added and then
                // ends it.
                fragment.questions.addAll(response.body().getQueries());
                fragment.adapter.setLoaded();
                fragment.rv_question.getAdapter().notifyDataSetChanged();
                // A page shorter than 20 is the last one.
                if (response.body().getQueries().size() < 20) {
                    fragment.adapter.markEndReached();
                    fragment.adapter.notifyDataSetChanged();
                }
            }
            // Runs after both a null query list and a filled page, but not after a null body,
            // which has already set its own message.
            fragment.updateEmptyView();
        }
    }

    @Override
    public void onFailure(Call<ForumResponse> call, Throwable e) {
        // A failed call is handled like a null body: paging stops and the nonetwork text is shown,
        // and updateEmptyView is not called.
        e.printStackTrace();
        fragment.adapter.markEndReached();
        fragment.adapter.notifyDataSetChanged();
        fragment.nodata.setText(fragment.getString(R.string.nonetwork));
        fragment.nodata.setVisibility(View.VISIBLE);
    }
}
