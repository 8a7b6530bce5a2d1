package com.rentarel.smartkrishi.sampurna;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.DocumentCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * On a usable reply, replaces the activity's categories, refreshes the list, and caches the reply
 * as JSON under "sampurna_article_category".
 */
class ArticleCategoryCallback implements d_2<DocumentCategoryResponse> {
    final SampurnaArticleActivity activity;

    ArticleCategoryCallback(SampurnaArticleActivity sampurnaArticleActivity) {
        activity = sampurnaArticleActivity;
    }

    @Override
    public void a(b_2<DocumentCategoryResponse> call, u<DocumentCategoryResponse> response) {
        Utils.log("Response " + String.valueOf(response.a()));
        if (response.a() != null && response.a().getCategory() != null) {
            activity.categories = response.a().getCategory();
            activity.rvCategory.getAdapter().notifyDataSetChanged();
            activity.prefs.putString("sampurna_article_category", new Gson().toJson(response.a()));
        }
        // The empty view is updated on every outcome, including a null body.
        activity.updateEmptyView();
    }

    @Override
    public void a(b_2<DocumentCategoryResponse> call, Throwable th) {
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
        activity.updateEmptyView();
    }
}
