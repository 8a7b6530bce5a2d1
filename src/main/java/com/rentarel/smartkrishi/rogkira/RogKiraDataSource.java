/*
 * Contract for loading categories, subcategories and a paged rogkira list asynchronously. Each
 * load reports through one shared callback interface, which has a result method for each kind of
 * load and a single error path.
 */
package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.CategoryResponse;
import com.rentarel.smartkrishi.pojo.RogKiraResponse;
import com.rentarel.smartkrishi.pojo.SubCategoryResponse;

public interface RogKiraDataSource {

    void loadCategories(RogKiraDataSourceCallback callback);

    void loadSubCategories(String categoryId, RogKiraDataSourceCallback callback);

    /**
     * Unlike the other two loads, the callback comes first here, and the page number is passed
     * through as given.
     */
    void loadRogKira(RogKiraDataSourceCallback callback, String sub_category_Id, int page);


    interface RogKiraDataSourceCallback {

        void onCategoriesLoaded(CategoryResponse response);

        void onRogKiraLoaded(RogKiraResponse response);

        void onSubCategoriesLoaded(SubCategoryResponse categoryResponse);

        void onError(String msg);
    }
}
