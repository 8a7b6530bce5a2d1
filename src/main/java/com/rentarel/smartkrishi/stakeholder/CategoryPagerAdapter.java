/*
 * Supplies one pager page per category, each a SubCategoryListFragment created from that
 * category's id and titled with its category text.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rentarel.smartkrishi.pojo.Category;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

  List<Category> categories;

  public CategoryPagerAdapter(FragmentManager fm, List<Category> categories) {
    super(fm);
    // The list is kept by reference, so getCount and getItem read whatever it holds at the moment
    // the pager asks.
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
