/*
 * Network data source that turns each load into an asynchronous Retrofit call carrying the
 * device's Android id. The result goes to a callback object that receives both this repository and
 * the caller's callback. Subcategory loads first replay a copy stored in PreferenceStore, then
 * queue the request, so the caller can receive onSubCategoriesLoaded twice for one call.
 */
package com.rentarel.smartkrishi.rogkira;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;

public class RogKiraRepository implements RogKiraDataSource {

    /**
     * Created along with the repository, so MainApplication.appContext must already be set.
     */
    PreferenceStore cache=new PreferenceStore(MainApplication.appContext);

    /**
     * One API service per repository, created from RetrofitClient.getRetrofit() when the
     * repository is built.
     */
    private ApiInterface apiService = RetrofitClient.getRetrofit()
            .create(ApiInterface.class);


    @Override
    public void loadCategories(RogKiraDataSourceCallback callback) {
        // The device id is read on every call.
        Call<CategoryResponse> call = apiService.getRogkiraCategory(Utils.getAndroidId(MainApplication.appContext));
        call.enqueue(new CategoryCallback(this,callback));
    }

    @Override
    public void loadRogKira(RogKiraDataSourceCallback callback, String subCategoryId, int page) {
        // The page is passed through unchanged; the caller decides which page to ask for.
        Call<RogKiraResponse> call = apiService.getRogkira(Utils.getAndroidId(MainApplication.appContext),subCategoryId,page);
        call.enqueue(new RogKiraCallback(this,callback));
    }

    @Override
    public void loadSubCategories(String subCategoryId, RogKiraDataSourceCallback callback) {
        Utils.log("GET SUBCAT"+subCategoryId);

        // Serve the cached copy first, then refresh from the network
        if(cache.contains("rogkira_subcat_"+subCategoryId)){
            // Runs synchronously, before loadSubCategories returns and before the network request
            // is even queued.
            callback.onSubCategoriesLoaded(new Gson().fromJson(cache.getString("rogkira_subcat_"+subCategoryId),SubCategoryResponse.class));
        }

        Call<SubCategoryResponse> call = apiService.getRogkiraSubCategory(Utils.getAndroidId(MainApplication.appContext),subCategoryId);
        // Unlike the other two loads, the requested id is also handed to the callback object.
        call.enqueue(new SubCategoryCallback(this,callback,subCategoryId));
    }

}
