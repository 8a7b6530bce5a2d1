/*
 * Calls a stakeholder screen makes to load categories and paged stakeholder lists.
 */
package com.rentarel.smartkrishi.stakeholder;

public interface StakeHolderPresenter {

    void refresh();

    void loadCategories();

    void loadStakeholders(String category);

    void loadNextPage(String categoryId);

    void onDestroy();
}
