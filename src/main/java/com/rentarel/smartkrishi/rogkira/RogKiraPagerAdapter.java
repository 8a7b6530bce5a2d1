/*
 * Pages through a list of keys and makes one RogKiraImageFragment for each key, passing the key as
 * a String.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class RogKiraPagerAdapter extends FragmentStatePagerAdapter {
    final RogKiraPagerActivity activity;
    /**
     * Raw List: every element must be a String, or the cast in getItem throws ClassCastException.
     */
    final List keys;

    RogKiraPagerAdapter(RogKiraPagerActivity rogKiraPagerActivity, FragmentManager supportFragmentManager, List mediaKey) {
        super(supportFragmentManager);
        activity = rogKiraPagerActivity;
        keys=mediaKey;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Fragment getItem(int position) {
        return RogKiraPagerActivity.RogKiraImageFragment.newInstance((String) keys.get(position));
    }
}
