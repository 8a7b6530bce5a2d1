/*
 * Display operations a stakeholder screen provides to its presenter: loading indicator, category
 * and stakeholder lists, an empty state, and error messages.
 */
package com.rentarel.smartkrishi.stakeholder;

import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.pojo.StakeHolders;

import java.util.List;

public interface StakeHolderView {

    void showLoading();

    void hideLoading();

    void showCategories(List<Category> categories);

    void showStakeholders(List<StakeHolders> stakeHolders);

    void showLoadMoreError(String message);

    void showEmptyState();

    void showError(String message);

    void clearList();
}
