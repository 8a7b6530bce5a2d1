/*
 * Connects EditProfileActivity's toolbar, layouts, text fields and spinners to views inside the
 * given source, and routes clicks on the save view to SaveButtonClickListener. unbind reverses
 * this: it sets each bound field to null and removes the click listener. After unbind, the
 * activity's view fields must not be used.
 */
package com.rentarel.smartkrishi.home.profile;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View saveButton;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted description in its message, when the id is missing or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.registerForm = Utils.findRequiredViewAsType(source, R.id.profile_form, "field 'registerForm'", LinearLayout.class);
    target.llDistricts = Utils.findRequiredViewAsType(source, R.id.ll_districts, "field 'llDistricts'", LinearLayout.class);
    target.llorg = Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'llorg'", LinearLayout.class);
    target.llmun = Utils.findRequiredViewAsType(source, R.id.ll_mun, "field 'llmun'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
    target.spnDistricts = Utils.findRequiredViewAsType(source, R.id.spn_districts, "field 'spnDistricts'", Spinner.class);
    target.spnMun = Utils.findRequiredViewAsType(source, R.id.spn_mun, "field 'spnMun'", Spinner.class);
    target.spnOrg = Utils.findRequiredViewAsType(source, R.id.spn_org, "field 'spnOrg'", Spinner.class);
    // The description string appears in the exception when the save view is missing.
    View view = Utils.findRequiredView(source, R.id.save, "method 'saveProfile'");
    saveButton = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new SaveButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.registerForm = null;
    target.llDistricts = null;
    target.llorg = null;
    target.llmun = null;
    target.etName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.spnDistricts = null;
    target.spnMun = null;
    target.spnOrg = null;

    // Detaching the listener means later taps on the save view no longer reach the activity.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
