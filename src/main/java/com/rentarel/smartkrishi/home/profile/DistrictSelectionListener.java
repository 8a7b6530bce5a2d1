/*
 * Reacts to a district being picked on the edit-profile screen. It shows progress, hides and
 * empties the municipality and organization spinners, then asks the activity's district repository
 * to load details for the chosen district.
 */
package com.rentarel.smartkrishi.home.profile;

import android.view.View;
import android.widget.AdapterView;

import com.rentarel.smartkrishi.pojo.Districts;

class DistrictSelectionListener implements AdapterView.OnItemSelectedListener {
  final EditProfileActivity activity;

  DistrictSelectionListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.showProgress();

    activity.llmun.setVisibility(View.GONE);
    activity.llorg.setVisibility(View.GONE);
    activity.spnMun.setAdapter(null);
    activity.spnOrg.setAdapter(null);
    // The id comes from the spinner's selected Districts object, not from position, and the
    // activity itself is passed along to the repository.
    activity.districtRepository.loadDistrictDetail(activity, ((Districts) activity.spnDistricts.getSelectedItem()).getId());
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {

  }
}
