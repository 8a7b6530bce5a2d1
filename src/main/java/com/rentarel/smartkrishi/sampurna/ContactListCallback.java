package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.ContactsResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Every page of contacts is appended to activity.stakeHolders; this class never clears that list.
 */
class ContactListCallback implements d_2<ContactsResponse> {
    final SampurnaContactListActivity activity;

    ContactListCallback(SampurnaContactListActivity sampurnaContactListActivity) {
        activity = sampurnaContactListActivity;
    }

    @Override
    public void a(b_2<ContactsResponse> call, u<ContactsResponse> response) {
        Utils.log("Response " + String.valueOf(response.a()));
        if (response.a() != null && response.a().getContacts() != null) {
            activity.stakeHolders.addAll(response.a().getContacts());
            // Fewer than 10 contacts ends paging: 4 stops it, while exactly 10 keeps it on.
            if (response.a().getContacts().size() < 10) {
                activity.adapter.setNoMoreData();
            }
            activity.adapter.setLoaded();
            activity.adapter.notifyDataSetChanged();
        }
        // Runs on every outcome, including a null body.
        activity.updateNoDataView();
    }

    @Override
    public void a(b_2<ContactsResponse> call, Throwable th) {
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
