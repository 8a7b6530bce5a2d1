/*
 * Connects the loan-request screen's RecyclerView and message TextView to the activity by id, and
 * clears them on unbind. The constructor throws if either view is missing or has the wrong type.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class LoanRequestActivity_ViewBinding implements Unbinder {
  private LoanRequestActivity target;

  @UiThread
  public LoanRequestActivity_ViewBinding(LoanRequestActivity target, View source) {
    this.target = target;

    target.rvLoanRequest = Utils.findRequiredViewAsType(source, R.id.rv_loan_request, "field 'rvLoanRequest'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanRequestActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoanRequest = null;
    target.tvMessage = null;
  }
}
