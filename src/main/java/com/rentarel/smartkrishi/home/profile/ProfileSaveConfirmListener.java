/*
 * Dialog button handler that holds the profile values captured when the dialog was built. On click
 * it shows progress and hands those values to saveProfile on the activity's district repository.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.DialogInterface;

class ProfileSaveConfirmListener implements DialogInterface.OnClickListener {
  final EditProfileActivity activity;
  final String name;
  final String email;
  final String phone;
  final String district;
  final String municipality;
  final String organization;

  ProfileSaveConfirmListener(EditProfileActivity activity, String name, String email, String phone,
      String district, String municipality, String organization) {
    this.activity = activity;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.district = district;
    this.municipality = municipality;
    this.organization = organization;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Progress is shown before saveProfile starts, which is given the activity itself.
    activity.showProgress();

    // The values are final and set at construction, so edits made while the dialog is open are not
    // sent.
    activity.districtRepository.saveProfile(activity, name, email, phone, district, municipality,
        organization);
  }
}
