/*
 * Sets and clears the fragment's list and status text views; ButterKnife.bind in onCreateView
 * builds it.
 */
package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class TalimRequestFragment_ViewBinding implements Unbinder {
  private TalimRequestFragment target;

  @UiThread
  public TalimRequestFragment_ViewBinding(TalimRequestFragment target, View source) {
    this.target = target;

    // Both views are required, so binding throws if the layout lacks rv_krishi_talim or no_data or
    // has another view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_krishi_talim, "field 'recyclerView'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    TalimRequestFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nodata = null;
  }
}
