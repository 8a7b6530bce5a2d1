package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.CategoryResponse;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Passes the category request result on to the callback.
 */
class CategoryCallback implements d_2<CategoryResponse> {
    final StakeHolderRepositoryImpl model;
    final StakeHolderRepository.ResultCallback callback;

    CategoryCallback(StakeHolderRepositoryImpl model, StakeHolderRepository.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void a(b_2<CategoryResponse> call, u<CategoryResponse> response) {
        // A null response.a() gets the same "Connection failed." message as a transport failure.
        if (response.a() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onCategoriesLoaded(response.a());
        }
    }

    @Override
    public void a(b_2<CategoryResponse> call, Throwable t) {
        t.printStackTrace();
        callback.onError("Connection failed.");
    }
}
