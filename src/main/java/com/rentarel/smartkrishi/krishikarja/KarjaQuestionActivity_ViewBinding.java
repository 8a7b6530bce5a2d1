/*
 * Connects the loan form's layouts, text fields, spinners and banner to KarjaQuestionActivity's
 * fields by id. It also wires the save button's click to a SaveClickListener that holds the
 * activity. Each lookup throws if the view is missing or has another type. unbind nulls the fields
 * and removes the click listener, and may run only once.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class KarjaQuestionActivity_ViewBinding implements Unbinder {
  private KarjaQuestionActivity target;

  /**
   * Kept so unbind can remove the click listener; the other views are reached through target's
   * fields.
   */
  private View viewSave;

  @UiThread
  public KarjaQuestionActivity_ViewBinding(final KarjaQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.registerForm = Utils.findRequiredViewAsType(source, R.id.profile_form, "field 'registerForm'", LinearLayout.class);
    target.llDistricts = Utils.findRequiredViewAsType(source, R.id.ll_districts, "field 'llDistricts'", LinearLayout.class);
    target.llmun = Utils.findRequiredViewAsType(source, R.id.ll_mun, "field 'llmun'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.spnDistricts = Utils.findRequiredViewAsType(source, R.id.spn_districts, "field 'spnDistricts'", Spinner.class);
    target.spnMun = Utils.findRequiredViewAsType(source, R.id.spn_mun, "field 'spnMun'", Spinner.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.llBanks = Utils.findRequiredViewAsType(source, R.id.ll_banks, "field 'llBanks'", LinearLayout.class);
    target.spnBanks = Utils.findRequiredViewAsType(source, R.id.spn_banks, "field 'spnBanks'", Spinner.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    // This is the same button whose text onCreate sets to "Submit".
    view = Utils.findRequiredView(source, R.id.save, "method 'saveProfile'");
    viewSave = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    KarjaQuestionActivity target = this.target;
    // A repeat unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerForm = null;
    target.llDistricts = null;
    target.llmun = null;
    target.etName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.spnDistricts = null;
    target.spnMun = null;
    target.banner = null;
    target.llBanks = null;
    target.spnBanks = null;
    target.llQuestion = null;

    // Removing the listener drops the button's reference to a listener that holds the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
