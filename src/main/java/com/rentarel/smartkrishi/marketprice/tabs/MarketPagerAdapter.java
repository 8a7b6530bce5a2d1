/*
 * Supplies a fixed pair of tabs to a view pager. The pager asks for the count, builds each page as
 * a MarketPriceFragment created for its position, and labels it with the matching string resource
 * from tabTitles.
 */
package com.rentarel.smartkrishi.marketprice.tabs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentarel.smartkrishi.R;

/**
 * Provides the appropriate {@link MarketPriceFragment} for a view pager.
 */
public class MarketPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so its length must match getCount: positions 0 and 1 read the two
     * titles.
     */
    @StringRes
    private static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context context;

    public MarketPagerAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return MarketPriceFragment.newInstance(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }
}
