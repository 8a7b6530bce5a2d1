/*
 * Presenter that serves categories and rogkira lists cache-first. Each load method replays any
 * copy stored in PreferenceStore through the same on...Loaded method the network uses, then asks
 * the data source for fresh data, and that reply updates both the view and the cache. It is both
 * the presenter the view drives and the callback the data source answers, so control runs from the
 * view to a load method, on to the data source, and back to on...Loaded and the view. The view and
 * the data source are held until onDestroy nulls them; after that, load calls return early and
 * callbacks skip the view.
 */
package com.rentarel.smartkrishi.rogkira;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.RogKira;
import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RogKiraPresenterImpl implements RogKiraPresenter, RogKiraDataSource.RogKiraDataSourceCallback {

    private PreferenceStore cache;
    private RogKiraDataSource dataSource;

    private RogKiraView view;
    private SubCategoryView subCategoryView;

    /**
     * Page sent with each rogkira request and passed to showRogKira. It is set only to 1: in the
     * constructor, in loadRogKira and in onDestroy.
     */
    private int page;
    private List<RogKira> rogkiraList;
    /**
     * subCategoryId is set by loadRogKira and read by the callbacks to build cache keys, so a
     * reply is stored under the subcategory most recently requested.
     */
    private String categoryId = "", subCategoryId = "";


    /**
     * Builds a PreferenceStore from the application context, so MainApplication.appContext must be
     * set before construction.
     */
    public RogKiraPresenterImpl(RogKiraDataSource dataSource, RogKiraView view) {
        this.dataSource = dataSource;
        this.view = view;

        rogkiraList = new ArrayList<>();
        page = 1;
        cache=new PreferenceStore(MainApplication.appContext);
    }



    @Override
    public void refresh() {
        // Only switches the view to its refreshing state; it starts no load itself.
        if (dataSource != null && view != null) {
            view.showRefreshing();
        }
    }

    @Override
    public void onCategoriesLoaded(CategoryResponse response) {
        if(response!=null) {
            // Cached even when no view is attached; loadCategories later parses this text with
            // Gson to replay it.
            cache.putString( "rogkiraCategory", response.toString() );
            if (view != null) {
                view.hideCategoryProgress();
                view.showCategories(response.getCategory());
            }
        }
    }

    @Override
    public void onRogKiraLoaded(RogKiraResponse response) {
        if (view != null) {
            view.hideLoading();
            Utils.log("Response  "+response);
            // Only a non-empty list is cached and shown. An empty list shows the no-data message
            // and leaves any earlier cached copy in place.
            if (response.getRogkira() != null && response.getRogkira().size() > 0) {
                // This key matches the one loadRogKira reads. For example, subCategoryId "5"
                // gives "rogkirasubCategory_detail5".
                cache.putString("rogkirasubCategory_detail"+ subCategoryId,new Gson().toJson(response));
                // Both the cached replay and the network reply arrive here, so with a cached copy
                // the view gets the list twice.
                view.showRogKira(response.getRogkira(), page);
            } else {
                view.showMessage(MainApplication.appContext.getString(R.string.nodata));
            }
        }
    }

    @Override
    public void onSubCategoriesLoaded(SubCategoryResponse response) {
        if (response != null && subCategoryView != null) {
            subCategoryView.hideSubCategoryProgress();

            if (subCategoryView != null) {
                if (response.getSub_category() != null && response.getSub_category().size() > 0) {
                    cache.putString( "rogkirasubCategory_"+ subCategoryId,response.toString() );
                    subCategoryView.showSubCategories(response.getSub_category());
                } else {
                    subCategoryView.onError("No data available");
                }
            }
        }
    }

    @Override
    public void loadRogKira(String subCategoryId) {

        // Logs the cached text before the null checks, so it runs even after onDestroy.
        Utils.log( cache.getString("rogkirasubCategory_detail"+subCategoryId));

        if (dataSource == null || view == null) {
            return;
        }
        // Stored before any reply, so onRogKiraLoaded caches under this id, including during the
        // cached replay just below.
        this.subCategoryId = subCategoryId;

        // Show the cached list right away while the fresh one loads
        if(cache.contains("rogkirasubCategory_detail"+subCategoryId)){
            // The replay runs synchronously through onRogKiraLoaded, which hides loading and shows
            // the list. Without a cached copy, the spinner stays until the network reply or
            // onError.
            onRogKiraLoaded(new Gson().fromJson( cache.getString("rogkirasubCategory_detail"+subCategoryId),RogKiraResponse.class));
        }else{
            view.showLoading();
        }


        // Each call restarts at the first page.
        page=1;
         dataSource.loadRogKira(this, subCategoryId,page);
    }

    @Override
    public void loadCategories() {
        if (dataSource == null || view == null) {
            return;
        }

        // Same order as loadRogKira: replay the stored categories, or else show category progress,
        // then always fetch.
        if(cache.contains("rogkiraCategory")){
            onCategoriesLoaded(new Gson().fromJson(cache.getString("rogkiraCategory"),CategoryResponse.class));
        }else{
            view.showCategoryLoading();
        }
        dataSource.loadCategories(this);
    }

    @Override
    public void onDestroy() {
        // With view and dataSource nulled, later load calls return early and late callbacks leave
        // the destroyed view alone.
        this.page = 1;
        view = null;
        dataSource = null;
    }

    @Override
    public void onError(String msg) {

        // Clears both progress indicators, since this one error path serves category loads and
        // list loads alike.
        if (view != null) {
            view.hideLoading();
            view.hideCategoryProgress();


            view.showMessage(msg);
        }

        if (subCategoryView != null) {
            view.hideLoading();
            view.showError(msg);
        }

    }

}
