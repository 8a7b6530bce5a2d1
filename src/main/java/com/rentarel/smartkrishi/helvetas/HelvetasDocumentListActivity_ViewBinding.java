/*
 * ButterKnife binder that fills rvDocuments (from R.id.rv_category) and nodata on
 * HelvetasDocumentListActivity and nulls both on unbind. A missing or wrongly typed view makes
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

public class HelvetasDocumentListActivity_ViewBinding implements Unbinder {
  private HelvetasDocumentListActivity target;

  @UiThread
  public HelvetasDocumentListActivity_ViewBinding(HelvetasDocumentListActivity target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvDocuments'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    HelvetasDocumentListActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.nodata = null;
  }
}
