package com.rentarel.smartkrishi.home.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife debouncing click handler for the edit-profile save button: each click the base class
 * accepts calls the activity's saveProfile, and rapid repeat clicks are dropped.
 */
class SaveButtonClickListener extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;
  final EditProfileActivity activity;

  SaveButtonClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    activity.saveProfile();
  }
}
