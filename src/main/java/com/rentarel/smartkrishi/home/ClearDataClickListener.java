/*
 * Responds to a click on a settings preference by opening a Yes/No dialog over the hosting
 * fragment's activity.
 */
package com.rentarel.smartkrishi.home;

import android.preference.Preference;
import android.support.v7.app.AlertDialog;

/**
 * Asks for confirmation before clearing; the clearing itself happens only in
 * ClearCacheDialogListener, after "Yes".
 */
class ClearDataClickListener implements Preference.OnPreferenceClickListener {
  /**
   * Supplies the activity the dialog is shown on.
   */
  final SettingActivity.SettingsFragment fragment;

  ClearDataClickListener(SettingActivity.SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {

    // No has no listener, so choosing it only dismisses the dialog.
    new AlertDialog.Builder(fragment.getActivity())
        .setMessage("Clear all data???")
        .setPositiveButton("Yes", new ClearCacheDialogListener(this))
        .setNegativeButton("No", null)
        .show();
    // Returning true marks the click as handled.
    return true;
  }

}
