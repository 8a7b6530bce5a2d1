/*
 * Butter Knife binding for StakeHolderActivity. It assigns the ViewPager, Toolbar and TabLayout by
 * id and clears all three fields in unbind.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class StakeHolderActivity_ViewBinding implements Unbinder {
  private StakeHolderActivity target;

  @UiThread
  public StakeHolderActivity_ViewBinding(StakeHolderActivity target, View source) {
    this.target = target;

    // The pager has the id container. Each lookup throws at bind time if its view is missing or of
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StakeHolderActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
  }
}
