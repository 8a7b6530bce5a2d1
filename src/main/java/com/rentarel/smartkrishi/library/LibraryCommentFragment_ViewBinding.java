/*
 * Looks up the comment sheet's list and its empty-message text by id and assigns them to the
 * fragment; unbind sets them back to null. A missing or wrongly typed view fails at bind time with
 * the field name in the error.
 */
package com.rentarel.smartkrishi.library;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class LibraryCommentFragment_ViewBinding implements Unbinder {
    private LibraryCommentFragment target;

    @UiThread
    public LibraryCommentFragment_ViewBinding(LibraryCommentFragment target, View view) {
        this.target = target;
        target.rvComments = Utils.findRequiredViewAsType(view, R.id.rv_library_comment, "field 'rvComments'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(view, R.id.tv_nodata, "field 'nodata'", TextView.class);
    }

  @Override
  public void unbind() {
    LibraryCommentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
    target.nodata = null;
  }
}
