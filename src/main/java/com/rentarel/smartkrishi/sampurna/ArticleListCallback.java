package com.rentarel.smartkrishi.sampurna;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.ArticleResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

class ArticleListCallback implements d_2<ArticleResponse> {
    final SampurnaArticleListActivity activity;

    ArticleListCallback(SampurnaArticleListActivity sampurnaArticleListActivity) {
        activity = sampurnaArticleListActivity;
    }

    @Override
    public void a(b_2<ArticleResponse> call, u<ArticleResponse> response) {
        Utils.log("Response " + String.valueOf(response.a()));
        // A null body or article list leaves the current articles untouched.
        if (response.a() != null && response.a().getArticles() != null) {
            // Page 1 replaces the list; later pages append to it.
            if (activity.page == 1) {
                activity.articles.clear();
            }
            // Only the latest page is cached per category, overwriting the previous one.
            activity.prefs.putString("sampurna_article_list" + activity.categoryId, new Gson().toJson(response.a()));
            activity.articles.addAll(response.a().getArticles());
            // A short page means there is nothing more to load
            if (response.a().getArticles().size() < 10) {
                activity.adapter.setNoMoreData();
            }
            activity.adapter.setLoaded();
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateEmptyView();
    }

    @Override
    public void a(b_2<ArticleResponse> call, Throwable th) {
        activity.updateEmptyView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
