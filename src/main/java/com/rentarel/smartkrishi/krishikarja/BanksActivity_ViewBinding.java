/*
 * Connects the banks screen's RecyclerView and message TextView to the activity's fields by id,
 * and clears them on unbind. A missing view, or a view of another type, makes the constructor
 * throw.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class BanksActivity_ViewBinding implements Unbinder {
  private BanksActivity target;

  @UiThread
  public BanksActivity_ViewBinding(BanksActivity target, View source) {
    this.target = target;

    target.rvBanks = Utils.findRequiredViewAsType(source, R.id.rv_banks, "field 'rvBanks'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanksActivity target = this.target;
    // unbind may run once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanks = null;
    target.tvMessage = null;
  }
}
