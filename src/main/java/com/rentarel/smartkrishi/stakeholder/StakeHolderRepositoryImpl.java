/*
 * Fetches stakeholder data through a Retrofit ApiInterface, sending the device's Android ID with
 * every request and handing each reply to a callback class that forwards it to the caller's
 * ResultCallback. Sub-categories are also cached in a PreferenceStore, which SubCategoryCallback
 * writes through the package-visible cache field.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

public class StakeHolderRepositoryImpl implements StakeHolderRepository {

    private ApiInterface api;
    PreferenceStore cache;

    public StakeHolderRepositoryImpl() {
        cache = new PreferenceStore(MainApplication.appContext);
        this.api = RetrofitClient.getRetrofit().create(ApiInterface.class);
    }

    @Override
    public void getCategories(ResultCallback callback) {
        api.getStakeHolderCategory(Utils.getAndroidId(MainApplication.appContext))
                .enqueue(new CategoryCallback(this, callback));
    }

    @Override
    public void getStakeholders(ResultCallback callback, String category, int page) {
        // Sends the page number as given, plus MainApplication.stakeholderDistrict, on every
        // stakeholder request.
        api.getStakeholder(Utils.getAndroidId(MainApplication.appContext), category, page,
                MainApplication.stakeholderDistrict)
                .enqueue(new StakeHolderCallback(this, callback));
    }

    @Override
    public void getSubCategories(String categoryId, ResultCallback callback) {
        Utils.log("GET SUBCAT" + categoryId);
        // A cached copy is delivered synchronously before the request, so the callback can receive
        // results twice: e.g. for categoryId 5 the stored stakeholder_subcat_5 first, then the
        // network reply or an error.
        if (cache.hasKey("stakeholder_subcat_" + categoryId))
            callback.onSubCategoriesLoaded(new Gson().fromJson(cache.getString("stakeholder_subcat_" + categoryId), SubCategoryResponse.class));
        api.getStakeHolderSubcategory(Utils.getAndroidId(MainApplication.appContext), categoryId)
                .enqueue(new SubCategoryCallback(this, callback, categoryId));
    }
}
