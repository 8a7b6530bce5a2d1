package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Assigns the pager, toolbar and tabs of StakeHolderActivity by id. The bind must run before
 * setSupportActionBar uses the toolbar.
 */
public class StakeHolderActivity_ViewBinding implements Unbinder {
  private StakeHolderActivity target;

  @UiThread
  public StakeHolderActivity_ViewBinding(StakeHolderActivity target, View source) {
    this.target = target;

    target.mViewPager = c_2.b(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = c_2.b(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }
}
