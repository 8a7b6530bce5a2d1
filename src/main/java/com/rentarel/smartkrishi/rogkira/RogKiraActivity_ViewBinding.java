/*
 * Connects the pager, toolbar and tab views of the category screen to the activity's fields and
 * clears them again. The constructor looks each one up by id in the content view; RogKiraActivity
 * needs all three to set up its action bar and tabs. unbind nulls the same fields and may run only
 * once.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class RogKiraActivity_ViewBinding implements Unbinder {
  private RogKiraActivity target;

  @UiThread
  public RogKiraActivity_ViewBinding(RogKiraActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RogKiraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of silently doing nothing.
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
  }
}
