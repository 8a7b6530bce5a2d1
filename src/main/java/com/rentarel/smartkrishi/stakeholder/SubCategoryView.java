/*
 * Display operations for a sub-category list: show the items, hide loading, report an error.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.SubCategory;

import java.util.List;

public interface SubCategoryView {
    void showSubCategories(List<SubCategory> subCategories);

    void hideLoading();

    void onError(String message);
}
