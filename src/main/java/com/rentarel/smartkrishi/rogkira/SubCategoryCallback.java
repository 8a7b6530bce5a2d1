/*
 * Receives the sub-category list for one key. When there is a body, it serializes it to JSON with
 * Gson, stores it in the repository cache and then calls onSubCategoriesLoaded. An empty body or a
 * failed call reports "Connection failed." instead. Both onResponse and onFailure log the outcome.
 */
package com.rentarel.smartkrishi.rogkira;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubCategoryCallback implements Callback<SubCategoryResponse> {
    final String key;
    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    SubCategoryCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view, String key) {
        this.model = model;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
        if (response.body() == null)
            view.onError("Connection failed.");
        else {
            // The cache write comes first, so the stored copy exists before the view reacts. For
            // example, key "5" is stored under "rogkira_subcat_5".
            model.cache.put("rogkira_subcat_" + key, new Gson().toJson(response.body()));
            view.onSubCategoriesLoaded(response.body());
        }
        // Any exception from logging is swallowed, so it cannot escape the callback after the view
        // has been told.
        try {
            Utils.log("Response = " + response.body() + " " + response.code());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
        t.printStackTrace();
        Utils.log("message " + t.getMessage());
        // This sends the same message as an empty body, so the view cannot tell a failed call from
        // one with nothing in it.
        view.onError("Connection failed.");
    }
}
