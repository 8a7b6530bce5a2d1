/*
 * Screen side of subcategory loading: it receives the list, hides its progress, or takes an error
 * message such as the presenter's "No data available".
 */
package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.SubCategory;

import java.util.List;

public interface SubCategoryView {

    void showSubCategories(List<SubCategory> subCategories);

    void hideSubCategoryProgress();

    void onError(String msg);
}
