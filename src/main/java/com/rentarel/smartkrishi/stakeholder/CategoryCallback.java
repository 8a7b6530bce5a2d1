/*
 * Adapts the Retrofit reply for stakeholder categories to a StakeHolderRepository.ResultCallback,
 * passing a non-null body to onCategoriesLoaded and reporting every other outcome through onError.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.CategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoryCallback implements Callback<CategoryResponse> {
    final StakeHolderRepositoryImpl model;
    final StakeHolderRepository.ResultCallback callback;

    CategoryCallback(StakeHolderRepositoryImpl model, StakeHolderRepository.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
        // A null response.body() gets the same "Connection failed." message as a transport failure.
        if (response.body() == null) {
            callback.onError("Connection failed.");
        } else {
            callback.onCategoriesLoaded(response.body());
        }
    }

    @Override
    public void onFailure(Call<CategoryResponse> call, Throwable t) {
        // Transport failures print the stack trace and then report the fixed message, so the
        // underlying cause reaches only the log.
        t.printStackTrace();
        callback.onError("Connection failed.");
    }
}
