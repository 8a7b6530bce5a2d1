package com.rentarel.smartkrishi.sampurna;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.ArticleResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticleListCallback implements Callback<ArticleResponse> {
    final SampurnaArticleListActivity activity;

    ArticleListCallback(SampurnaArticleListActivity sampurnaArticleListActivity) {
        activity = sampurnaArticleListActivity;
    }

    @Override
    public void onResponse(Call<ArticleResponse> call, Response<ArticleResponse> response) {
        Utils.log("Response " + response.body());
        // A null body or article list leaves the current articles untouched.
        if (response.body() != null && response.body().getArticles() != null) {
            // Page 1 replaces the list (and the cached copy shown before it); later pages append to
            // it. Only page 1 is cached per category, as it is what the next open shows first.
            if (activity.page == 1) {
                activity.articles.clear();
                activity.prefs.putString("sampurna_article_list" + activity.categoryId, new Gson().toJson(response.body()));
            }
            activity.articles.addAll(response.body().getArticles());
            // A short page means there is nothing more to load
            if (response.body().getArticles().size() < 10) {
                activity.adapter.hideLoadMore();
            }
            activity.adapter.finishLoading();
            activity.adapter.notifyDataSetChanged();
        } else {
            // The page is asked for again by the next scroll.
            activity.page--;
            activity.adapter.finishLoading();
        }
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(Call<ArticleResponse> call, Throwable th) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        activity.adapter.finishLoading();
        activity.updateEmptyView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
