/*
 * Pages through the activity's image URLs, creating one ImageFragment per position and giving it
 * that URL.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class FullscreenPagerAdapter extends FragmentStatePagerAdapter {
    final FullscreenActivity activity;

    FullscreenPagerAdapter(FullscreenActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the activity each time, so imageUrls must be set before the pager
        // asks for it.
        return activity.imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        FullscreenActivity.ImageFragment fragment = new FullscreenActivity.ImageFragment();
        fragment.withImage(activity.imageUrls.get(position));
        return fragment;
    }
}
