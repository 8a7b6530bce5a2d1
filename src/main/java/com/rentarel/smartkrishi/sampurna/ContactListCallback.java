/*
 * Appends each page of contacts to the contact list activity's stakeHolders. A reply shorter than
 * 10 tells the adapter there is no more data. A reply with contacts also releases the adapter's
 * loading state. A failure steps the page counter back, releases loading and shows a toast. Both
 * paths update the no-data view.
 */
package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.ContactsResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactListCallback implements Callback<ContactsResponse> {
    final SampurnaContactListActivity activity;

    ContactListCallback(SampurnaContactListActivity sampurnaContactListActivity) {
        activity = sampurnaContactListActivity;
    }

    @Override
    public void onResponse(Call<ContactsResponse> call, Response<ContactsResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null && response.body().getContacts() != null) {
            // Appended and never cleared here, so the list grows across pages.
            activity.stakeHolders.addAll(response.body().getContacts());
            // A reply of 7 marks the end; a full reply of 10 leaves loading more enabled.
            if (response.body().getContacts().size() < 10) {
                activity.adapter.setNoMoreData();
            }
            // Called after the items are added, so the next scroll may request another page.
            activity.adapter.setLoaded();
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateNoDataView();
    }

    @Override
    public void onFailure(Call<ContactsResponse> call, Throwable th) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        activity.adapter.setLoaded();
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
