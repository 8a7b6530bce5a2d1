/*
 * Supplies a view pager with one SubCategoryListFragment per category in the given list, built
 * from that category's id, and uses the category's text as the tab title for each page.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rentarel.smartkrishi.pojo.Category;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference from the constructor; getCount and getPageTitle read it on every call, so
     * changes to it reach the pager only after the pager is told to refresh.
     */
    List<Category> categories;

    public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SubCategoryListFragment.newInstance(categories.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }
}
