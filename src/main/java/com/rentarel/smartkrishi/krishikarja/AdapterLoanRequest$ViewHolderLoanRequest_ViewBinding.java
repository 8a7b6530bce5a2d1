/*
 * Connects a loan-request row's three text views to its view holder and clears them again. The
 * constructor looks each one up by id in the row view and throws if a view is missing or is not a
 * TextView. unbind sets the holder's fields back to null.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterLoanRequest$ViewHolderLoanRequest_ViewBinding implements Unbinder {
  private AdapterLoanRequest.ViewHolderLoanRequest target;

  @UiThread
  public AdapterLoanRequest$ViewHolderLoanRequest_ViewBinding(
      AdapterLoanRequest.ViewHolderLoanRequest target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.applied = Utils.findRequiredViewAsType(source, R.id.applied, "field 'applied'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLoanRequest.ViewHolderLoanRequest target = this.target;
    // Clearing target first makes unbind a one-time call. A second call finds it null and throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.applied = null;
    target.status = null;
  }
}
