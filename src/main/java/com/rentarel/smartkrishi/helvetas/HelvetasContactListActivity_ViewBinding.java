/*
 * ButterKnife binder that fills rvDocuments (from R.id.rv_category), nodata and fab on
 * HelvetasContactListActivity and nulls all three on unbind. findRequiredViewAsType throws with
 * the quoted field name if a view is missing or has another type.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class HelvetasContactListActivity_ViewBinding implements Unbinder {
  private HelvetasContactListActivity target;

  @UiThread
  public HelvetasContactListActivity_ViewBinding(HelvetasContactListActivity target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvDocuments'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HelvetasContactListActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.nodata = null;
    target.fab = null;
  }
}
