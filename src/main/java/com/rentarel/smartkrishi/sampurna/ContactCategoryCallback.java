/*
 * Handles the contact category reply. A body with categories replaces the activity's list,
 * refreshes the list view and updates the no-data view. A body without categories is treated like
 * a network failure: it updates the no-data view and shows "Connection failed". Nothing is cached.
 */
package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.ContactCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactCategoryCallback implements Callback<ContactCategoryResponse> {
    final SampurnaContactsActivity activity;

    ContactCategoryCallback(SampurnaContactsActivity sampurnaContactsActivity) {
        activity = sampurnaContactsActivity;
    }

    @Override
    public void onResponse(Call<ContactCategoryResponse> call, Response<ContactCategoryResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null && response.body().getCategory() != null) {
            activity.categories = response.body().getCategory();
            activity.rvCategory.getAdapter().notifyDataSetChanged();
            activity.updateNoDataView();
            // Returning here skips the failure toast below.
            return;
        }
        activity.updateNoDataView();
        Utils.showToast(activity, "Connection failed");
    }

    @Override
    public void onFailure(Call<ContactCategoryResponse> call, Throwable th) {
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
