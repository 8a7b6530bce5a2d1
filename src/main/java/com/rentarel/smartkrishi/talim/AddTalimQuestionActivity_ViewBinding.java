/*
 * Connects AddTalimQuestionActivity's form fields to their views and its close and submit buttons
 * to click listeners, then undoes all of it in unbind. ButterKnife.bind in onCreate builds it from
 * the activity's content view, and the listeners call the activity's close and submit methods.
 */
package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AddTalimQuestionActivity_ViewBinding implements Unbinder {
  private AddTalimQuestionActivity target;

  private View closeButton;

  private View submitButton;

  @UiThread
  public AddTalimQuestionActivity_ViewBinding(AddTalimQuestionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view has another type, so
    // activity_add_talim_question must contain every one of these views.
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.spnLocation = Utils.findRequiredViewAsType(source, R.id.spn_location, "field 'spnLocation'", Spinner.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.rgMcq1 = Utils.findRequiredViewAsType(source, R.id.rg_mcq1, "field 'rgMcq1'", RadioGroup.class);
    target.rgMcq2 = Utils.findRequiredViewAsType(source, R.id.rg_mcq2, "field 'rgMcq2'", RadioGroup.class);
    target.etBideshMonth = Utils.findRequiredViewAsType(source, R.id.et_bidesh_month, "field 'etBideshMonth'", EditText.class);
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    // The button views are kept so that unbind can detach their listeners.
    closeButton = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeButton.setOnClickListener(new CloseClickListener(this, target));
    submitButton = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitButton.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    AddTalimQuestionActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestion = null;
    target.etPhone = null;
    target.spnLocation = null;
    target.etOther = null;
    target.rgMcq1 = null;
    target.rgMcq2 = null;
    target.etBideshMonth = null;
    target.rgCategory = null;

    // Removing the listeners stops a late click from calling into the finished activity.
    closeButton.setOnClickListener(null);
    closeButton = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
