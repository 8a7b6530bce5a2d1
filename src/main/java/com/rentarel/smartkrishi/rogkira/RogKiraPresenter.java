/*
 * Actions a rogkira screen asks of its presenter: load categories, load one subcategory's list,
 * refresh, and release on destroy.
 */
package com.rentarel.smartkrishi.rogkira;

public interface RogKiraPresenter {

    void loadCategories();

    void loadRogKira(String subCategoryId);

    void refresh();

    void onDestroy();
}
