/*
 * ButterKnife binder that fills rvNotices (from R.id.rv_notices) and nodata on
 * HelvetasNewsActivity and nulls both on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType throw.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class HelvetasNewsActivity_ViewBinding implements Unbinder {
  private HelvetasNewsActivity target;

  @UiThread
  public HelvetasNewsActivity_ViewBinding(HelvetasNewsActivity target, View source) {
    this.target = target;

    target.rvNotices = Utils.findRequiredViewAsType(source, R.id.rv_notices, "field 'rvNotices'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    HelvetasNewsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotices = null;
    target.nodata = null;
  }
}
