/*
 * What the rogkira screen must show: category and list progress, category tabs, a rogkira list
 * with its page, a refreshing state, and errors or messages.
 */
package com.rentarel.smartkrishi.rogkira;

import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.pojo.RogKira;

import java.util.List;

public interface RogKiraView {

    void hideCategoryProgress();

    void hideLoading();

    void showLoading();

    void showCategories(List<Category> response);

    void showError(String msg);

    void showCategoryLoading();

    void showRefreshing();

    /**
     * page is the page the list belongs to; the presenter always passes 1.
     */
    void showRogKira(List<RogKira> response, int page);

    void showMessage(String msg);

}
