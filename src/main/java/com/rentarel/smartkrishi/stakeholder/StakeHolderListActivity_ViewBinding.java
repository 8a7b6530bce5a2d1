/*
 * Binds the RecyclerView rv_stakeholders and the TextView nodata from a view into
 * StakeHolderListActivity's fields, and clears them again on unbind.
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

public class StakeHolderListActivity_ViewBinding implements Unbinder {
  private StakeHolderListActivity target;

  @UiThread
  public StakeHolderListActivity_ViewBinding(StakeHolderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent or has another type, so the source view
    // must contain both.
    target.rvStakeHolders = Utils.findRequiredViewAsType(source, R.id.rv_stakeholders, "field 'rvStakeHolders'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StakeHolderListActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStakeHolders = null;
    target.nodata = null;
  }
}
