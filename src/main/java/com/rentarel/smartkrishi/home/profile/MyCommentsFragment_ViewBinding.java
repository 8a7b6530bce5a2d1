/*
 * ButterKnife binding that fills MyCommentsFragment's rv_question and nodata fields from the
 * inflated view and sets them back to null on unbind.
 */
package com.rentarel.smartkrishi.home.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class MyCommentsFragment_ViewBinding implements Unbinder {
  private MyCommentsFragment target;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so both
    // fields are non-null once construction ends.
    target.rv_question = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rv_question'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommentsFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_question = null;
    target.nodata = null;
  }
}
