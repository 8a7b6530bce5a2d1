/*
 * Connects the grid and status text of a sub-category page to the fragment's fields and clears
 * them again. The constructor looks both up by id in the inflated view, and unbind nulls them and
 * may run only once.
 */
package com.rentarel.smartkrishi.rogkira;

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

    // Each lookup fails at once if fragment_rog_kira lacks the id or holds a view of another type.
    target.rvRogkira = Utils.findRequiredViewAsType(source, R.id.rv_rogkira, "field 'rvRogkira'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.rvRogkira = null;
    target.nodata = null;
  }
}
