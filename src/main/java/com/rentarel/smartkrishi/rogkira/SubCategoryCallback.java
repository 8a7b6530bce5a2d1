package com.rentarel.smartkrishi.rogkira;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * key is the cache suffix; a delivered response is stored under "rogkira_subcat_" + key.
 */
class SubCategoryCallback implements d_2<SubCategoryResponse> {
    final String key;
    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    SubCategoryCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view, String key) {
        this.model = model;
        this.view = view;
        this.key = key;
    }

    @Override
    public void a(b_2<SubCategoryResponse> call, u<SubCategoryResponse> response) {
        if (response.a() == null)
            view.onError("Connection failed.");
        else {
            // The response is cached as JSON before the view is notified. With key "3", it is
            // stored under "rogkira_subcat_3". A null result is never cached.
            model.cache.put("rogkira_subcat_" + key, new Gson().toJson(response.a()));
            view.onSubCategoriesLoaded(response.a());
        }
        // Logging runs after the view callback, and any exception it throws is swallowed so
        // delivery is unaffected.
        try {
            Utils.log("Response = " + response.a() + " " + response.c());
        } catch (Exception e) {
        }
    }

    @Override
    public void a(b_2<SubCategoryResponse> call, Throwable t) {
        t.printStackTrace();
        Utils.log("message " + t.getMessage());
        view.onError("Connection failed.");
    }
}
