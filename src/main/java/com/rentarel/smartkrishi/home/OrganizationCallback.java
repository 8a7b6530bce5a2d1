/*
 * Receives organization data for MainActivity. It stores the response as Gson JSON under
 * "orgn_home" and hands the same object to showOrganizations; errors are ignored.
 */
package com.rentarel.smartkrishi.home;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.pojo.OrganizationsResponse;

class OrganizationCallback implements DataManager.OrganizationsListener {

    final MainActivity activity;

    OrganizationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(OrganizationsResponse organizationsResponse) {
        activity.prefs.putString("orgn_home", new Gson().toJson(organizationsResponse));
        activity.showOrganizations(organizationsResponse);
    }

}
