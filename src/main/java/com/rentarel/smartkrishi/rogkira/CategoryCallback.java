package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.CategoryResponse;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Passes a category response to the view. It reports "Connection failed." when response.a() is
 * null or the call ends with a Throwable.
 */
class CategoryCallback implements d_2<CategoryResponse> {

    final RogKiraRepository model;
    final RogKiraDataSource.RogKiraDataSourceCallback view;

    CategoryCallback(RogKiraRepository model, RogKiraDataSource.RogKiraDataSourceCallback view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void a(b_2<CategoryResponse> call, u<CategoryResponse> response) {
        if (response.a() == null)
            view.onError("Connection failed.");
        else {
            view.onCategoriesLoaded(response.a());
        }
    }

    @Override
    public void a(b_2<CategoryResponse> call, Throwable t) {
        // A failure is printed and then reported with the same text as a null result.
        t.printStackTrace();
        view.onError("Connection failed.");
    }
}
