package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.ContactCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

class ContactCategoryCallback implements d_2<ContactCategoryResponse> {
    final SampurnaContactsActivity activity;

    ContactCategoryCallback(SampurnaContactsActivity sampurnaContactsActivity) {
        activity = sampurnaContactsActivity;
    }

    @Override
    public void a(b_2<ContactCategoryResponse> call, u<ContactCategoryResponse> response) {
        Utils.log("Response " + String.valueOf(response.a()));
        // Returns early on success, so the toast below shows only for a null body or category
        // list.
        if (response.a() != null && response.a().getCategory() != null) {
            activity.categories = response.a().getCategory();
            activity.rvCategory.getAdapter().notifyDataSetChanged();
            activity.updateNoDataView();
            return;
        }
        // A reply without categories is reported as "Connection failed", the same as a network
        // error.
        activity.updateNoDataView();
        Utils.showToast(activity, "Connection failed");
    }

    @Override
    public void a(b_2<ContactCategoryResponse> call, Throwable th) {
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
