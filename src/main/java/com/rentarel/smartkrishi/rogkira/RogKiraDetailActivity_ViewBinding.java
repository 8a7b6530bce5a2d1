/*
 * Connects the toolbar, grid and status text of the detail screen to the activity's fields and
 * clears them again. The constructor looks each one up by id in the content view, and unbind nulls
 * them and may run only once.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class RogKiraDetailActivity_ViewBinding implements Unbinder {
  private RogKiraDetailActivity target;

  @UiThread
  public RogKiraDetailActivity_ViewBinding(RogKiraDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if activity_rog_kira_detail lacks the id or holds a view of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRogkira = Utils.findRequiredViewAsType(source, R.id.rv_rogkira, "field 'rvRogkira'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RogKiraDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null and throws.
    this.target = null;

    target.toolbar = null;
    target.rvRogkira = null;
    target.nodata = null;
  }
}
