/*
 * Butter Knife binding that assigns the rv_shreekisan RecyclerView to ShreeKisanListActivity's
 * recyclerView field. unbind clears that field and throws if it is called twice.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class ShreeKisanListActivity_ViewBinding implements Unbinder {
  private ShreeKisanListActivity target;

  @UiThread
  public ShreeKisanListActivity_ViewBinding(ShreeKisanListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_shreekisan or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shreekisan, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShreeKisanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
