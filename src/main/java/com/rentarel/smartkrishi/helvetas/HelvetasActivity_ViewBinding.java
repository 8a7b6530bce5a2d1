/*
 * ButterKnife binder for HelvetasActivity: the constructor finds the toolbar view in the source
 * view and stores it in the activity's toolbar field, and unbind clears that field and the stored
 * target.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class HelvetasActivity_ViewBinding implements Unbinder {
  private HelvetasActivity target;

  @UiThread
  public HelvetasActivity_ViewBinding(HelvetasActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HelvetasActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
