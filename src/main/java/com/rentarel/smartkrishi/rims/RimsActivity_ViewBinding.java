/*
 * Binds RimsActivity's views. The constructor looks up the required toolbar view in source and
 * stores it on the target. unbind clears that field and its own target reference.
 */
package com.rentarel.smartkrishi.rims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class RimsActivity_ViewBinding implements Unbinder {
  private RimsActivity target;

  @UiThread
  public RimsActivity_ViewBinding(RimsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RimsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
