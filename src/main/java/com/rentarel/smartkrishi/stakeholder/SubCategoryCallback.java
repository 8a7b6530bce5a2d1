/*
 * Adapts the Retrofit sub-category reply for one categoryId to a ResultCallback, storing each
 * non-null body as JSON in the repository's cache before delivering it, and reporting an empty
 * body or a transport failure as a fixed error message.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubCategoryCallback implements Callback<SubCategoryResponse> {
    final StakeHolderRepositoryImpl model;
    final StakeHolderRepository.ResultCallback callback;
    final String categoryId;

    SubCategoryCallback(StakeHolderRepositoryImpl model, StakeHolderRepository.ResultCallback callback, String categoryId) {
        this.model = model;
        this.callback = callback;
        this.categoryId = categoryId;
    }

    @Override
    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            // The key matches the one getSubCategories reads, so the next request for this
            // category can show this reply at once.
            model.cache.putString("stakeholder_subcat_" + categoryId, new Gson().toJson(response.body()));
            callback.onSubCategoriesLoaded(response.body());
        }
        // Exceptions from logging are swallowed.
        try {
            Utils.log("Response = " + response.body() + " " + response.code());
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
        t.printStackTrace();
        Utils.log("message " + t.getMessage());
        callback.onError("Connection failed.");
    }
}
