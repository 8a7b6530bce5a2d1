/*
 * ButterKnife binder that fills rvCategory (from R.id.rv_category) and nodata on
 * HelvetasContactsActivity and nulls both on unbind. A missing or wrongly typed view makes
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

public class HelvetasContactsActivity_ViewBinding implements Unbinder {
  private HelvetasContactsActivity target;

  @UiThread
  public HelvetasContactsActivity_ViewBinding(HelvetasContactsActivity target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    HelvetasContactsActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.nodata = null;
  }
}
