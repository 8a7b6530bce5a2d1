/*
 * Mediates between a StakeHolderView and a StakeHolderRepository: load calls ask the repository,
 * which answers later through the ResultCallback methods here, and those update the view.
 * Categories are shown from a PreferenceStore copy first when one exists, then refreshed from the
 * network. The page field is shared by loadStakeholders, loadNextPage and the results handler.
 * After onDestroy, view and repository are null, so later load calls do nothing and late results
 * skip the view.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

public class StakeHolderPresenterImpl implements StakeHolderPresenter, StakeHolderRepository.ResultCallback {

    private StakeHolderView view;
    private SubCategoryView subCategoryView;
    private StakeHolderRepository repository;

    private PreferenceStore cache;
    /**
     * Current stakeholder page, starting at 1; loadStakeholders resets it and loadNextPage
     * advances it.
     */
    private int page;

    public StakeHolderPresenterImpl(StakeHolderRepository repository, StakeHolderView view) {
        this.repository = repository;
        this.view = view;
        this.page = 1;
        cache = new PreferenceStore(MainApplication.appContext);

    }

    private String categoryId ="";
    @Override
    public void refresh() {
        // refresh only shows the loading indicator; it starts no request.
        if (repository != null && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onCategoriesLoaded(CategoryResponse categories) {
        if (categories != null){
            // This string is what loadCategories later parses with Gson; it is written even when
            // the view is already gone.
            cache.putString("StakeHolderCategory",categories.toString());
            if (view != null) {
                // The list is cleared before each delivery, since loadCategories can deliver
                // twice: cached, then from the network.
                view.clearList();
                view.showCategories(categories.getCategory());
            }
        }
    }

    @Override
    public void onStakeholdersLoaded(StakeHolderResponse response) {
        if (view != null) {
            Utils.log("Response  " + response);
            if (response.getStakeholders() != null &&
                    response.getStakeholders().size() > 0) {
                view.showStakeholders(response.getStakeholders());
                // A page with fewer than 10 items also hides loading, e.g. 7 items are shown and
                // loading hidden, while 10 items leave it showing.
                if (response.getStakeholders().size() < 10) {
                    view.hideLoading();
                }
            } else {
                view.hideLoading();
                // An empty first page shows the no-data message; an empty later page only hides
                // loading, keeping the rows already shown.
                if (page == 1) {
                    view.showError(MainApplication.appContext.getString(R.string.nodata));
                }
            }
        }
    }

    @Override
    public void onSubCategoriesLoaded(SubCategoryResponse response) {
        if (response != null && subCategoryView != null) {
            subCategoryView.hideLoading();
            if (subCategoryView != null) {
                if (response.getSub_category() != null &&
                        response.getSub_category().size() > 0) {
                    subCategoryView.showSubCategories(response.getSub_category());
                } else {
                    subCategoryView.onError("No data available");
                }
            }
        }
    }

    @Override
    public void loadStakeholders(String category) {
        if (repository != null && view != null) {
            page = 1;
            repository.getStakeholders(this, category, page);
        }
    }

    @Override
    public void loadCategories() {
        if (repository != null && view != null) {
            // With no cached copy the view gets its empty state; either way a network request
            // follows.
            if (cache.hasKey("StakeHolderCategory")) {
                onCategoriesLoaded(new Gson().fromJson(
                        cache.getString("StakeHolderCategory"),
                        CategoryResponse.class));
            } else {
                view.showEmptyState();
            }
            repository.getCategories(this);
        }
    }

    @Override
    public void loadNextPage(String category) {
        if (repository != null && view != null) {
            // The page is advanced before the request, so right after loadStakeholders the first
            // call asks for page 2.
            page++;
            repository.getStakeholders(this, category, page);
        }
    }

    @Override
    public void onDestroy() {
        page = 1;
        view = null;
        repository = null;
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.hideLoading();
            view.clearList();
            view.showError(message);
        }
        if (subCategoryView != null) {
            view.hideLoading();
            view.showLoadMoreError(message);
        }
    }
}
