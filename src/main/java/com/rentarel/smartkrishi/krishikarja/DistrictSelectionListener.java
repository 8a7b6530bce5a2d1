/*
 * Reacts to a new district choice by clearing the municipality and bank choices that depend on it.
 * It then asks the activity's data manager for that district's details and its banks.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.view.View;
import android.widget.AdapterView;

import com.rentarel.smartkrishi.pojo.Districts;

class DistrictSelectionListener implements AdapterView.OnItemSelectedListener {
    final KarjaQuestionActivity activity;

    DistrictSelectionListener(KarjaQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.showProgress();
        // Old choices are hidden and their adapters removed before the loads start, so entries of
        // the previous district are not shown while the new ones are fetched.
        activity.llmun.setVisibility(View.GONE);
        activity.spnMun.setAdapter(null);
        activity.spnBanks.setAdapter(null);
        activity.dataManager.loadDistrictDetail(activity, ((Districts) activity.spnDistricts.getSelectedItem()).getId());
        activity.dataManager.loadBanks(activity, ((Districts) activity.spnDistricts.getSelectedItem()).getId(), "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
