/*
 * Contract for fetching stakeholder categories, paged stakeholders and sub-categories; each result
 * arrives later through a ResultCallback rather than as a return value.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.StakeHolderResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;

public interface StakeHolderRepository {

    interface ResultCallback {
        void onCategoriesLoaded(CategoryResponse categories);

        void onStakeholdersLoaded(StakeHolderResponse response);

        void onSubCategoriesLoaded(SubCategoryResponse response);

        void onError(String message);
    }


    void getCategories(ResultCallback callback);

    void getStakeholders(ResultCallback callback, String category, int page);

    /**
     * Unlike the other two methods, the category id comes before the callback here.
     */
    void getSubCategories(String categoryId, ResultCallback callback);
}
