package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.CategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a category response to the view. It reports "Connection failed." when response.body() is
 * null or the call ends with a Throwable.
 */
class CategoryCallback implements Callback<CategoryResponse> {

    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    CategoryCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
        if (response.body() == null)
            view.onError("Connection failed.");
        else {
            view.onCategoriesLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<CategoryResponse> call, Throwable t) {
        // A failure is printed and then reported with the same text as a null result.
        t.printStackTrace();
        view.onError("Connection failed.");
    }
}
