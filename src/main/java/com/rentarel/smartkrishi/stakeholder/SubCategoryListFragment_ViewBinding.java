/*
 * Binds the RecyclerView rv_rogkira and the TextView nodata from the fragment's view into
 * SubCategoryListFragment's fields, and clears them again on unbind.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class SubCategoryListFragment_ViewBinding implements Unbinder {
  private SubCategoryListFragment target;

  @UiThread
  public SubCategoryListFragment_ViewBinding(SubCategoryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another type, so
    // fragment_rog_kira must contain both.
    target.rvStakeHolder = Utils.findRequiredViewAsType(source, R.id.rv_rogkira, "field 'rvStakeHolder'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryListFragment target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStakeHolder = null;
    target.nodata = null;
  }
}
