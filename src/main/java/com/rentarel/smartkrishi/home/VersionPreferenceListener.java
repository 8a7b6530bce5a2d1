/*
 * Click handler for the settings version row. It passes the fragment's host activity to
 * Utils.openPlayStore and returns true to mark the click as consumed.
 */
package com.rentarel.smartkrishi.home;

import android.preference.Preference;

import com.rentarel.smartkrishi.util.Utils;

class VersionPreferenceListener implements Preference.OnPreferenceClickListener {

    final SettingActivity.SettingsFragment fragment;

    VersionPreferenceListener(SettingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Utils.openPlayStore(fragment.getActivity());
        return true;
    }
}
