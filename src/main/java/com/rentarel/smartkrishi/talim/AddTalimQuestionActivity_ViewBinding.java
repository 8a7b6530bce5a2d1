package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Binds the form's views by layout id and sends the close and submit buttons to the activity's
 * close() and submit(). Field and method names here must match the activity.
 */
public class AddTalimQuestionActivity_ViewBinding implements Unbinder {
  private AddTalimQuestionActivity target;

  private View closeButton;

  private View submitButton;

  @UiThread
  public AddTalimQuestionActivity_ViewBinding(AddTalimQuestionActivity target, View source) {
    this.target = target;

    target.etQuestion = c_2.b(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.etPhone = c_2.b(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.spnLocation = c_2.b(source, R.id.spn_location, "field 'spnLocation'", Spinner.class);
    target.etOther = c_2.b(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.rgMcq1 = c_2.b(source, R.id.rg_mcq1, "field 'rgMcq1'", RadioGroup.class);
    target.rgMcq2 = c_2.b(source, R.id.rg_mcq2, "field 'rgMcq2'", RadioGroup.class);
    target.etBideshMonth = c_2.b(source, R.id.et_bidesh_month, "field 'etBideshMonth'", EditText.class);
    target.rgCategory = c_2.b(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    // Each click handler keeps a reference to both this binding and the activity.
    closeButton = c_2.a(source, R.id.close, "method 'close'");
    closeButton.setOnClickListener(new CloseClickListener(this, target));
    submitButton = c_2.a(source, R.id.submit, "method 'submit'");
    submitButton.setOnClickListener(new SubmitClickListener(this, target));
  }
}
