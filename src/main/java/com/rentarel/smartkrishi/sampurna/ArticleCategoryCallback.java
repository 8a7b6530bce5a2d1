/*
 * Handles the article category reply. A body with categories replaces the activity's list,
 * refreshes the list view and caches the whole response as JSON under a fixed key. Every outcome,
 * including failure, then updates the empty view; a failure also shows a toast and leaves the
 * current list in place.
 */
package com.rentarel.smartkrishi.sampurna;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.DocumentCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleCategoryCallback implements Callback<DocumentCategoryResponse> {
    final SampurnaArticleActivity activity;

    ArticleCategoryCallback(SampurnaArticleActivity sampurnaArticleActivity) {
        activity = sampurnaArticleActivity;
    }

    @Override
    public void onResponse(Call<DocumentCategoryResponse> call, Response<DocumentCategoryResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null && response.body().getCategory() != null) {
            // Replaced rather than merged; the adapter sees the new list only after the notify
            // call below.
            activity.categories = response.body().getCategory();
            activity.rvCategory.getAdapter().notifyDataSetChanged();
            // Cached after the screen updates; the cache holds the full response, not just the
            // list.
            activity.prefs.putString("sampurna_article_category", new Gson().toJson(response.body()));
        }
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(Call<DocumentCategoryResponse> call, Throwable th) {
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
        activity.updateEmptyView();
    }
}
