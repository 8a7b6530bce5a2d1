/*
 * Appends one page of contacts to HelvetasContactListActivity and steers its paging adapter.
 * setLoaded lets the next scroll request another page, and a short page tells the adapter that no
 * more data exists. On failure the page counter is stepped back and a toast is shown.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.ContactsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactListCallback implements Callback<ContactsResponse> {
	final HelvetasContactListActivity activity;

    ContactListCallback(HelvetasContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ContactsResponse> call, Response<ContactsResponse> response) {
        Utils.log("Response "+response.body());
        if (response.body() != null && response.body().getContacts() != null) {
            activity.contacts.addAll(response.body().getContacts());
            // 10 is taken as the full page size: a page of 7 marks the end, while exactly 10
            // allows one more request, and a later page of 0 then marks the end.
            if (response.body().getContacts().size() < 10)
                activity.adapter.setNoMoreData();
            // Called after any setNoMoreData, so the adapter leaves its loading state in both
            // cases.
            activity.adapter.setLoaded();
            activity.adapter.notifyDataSetChanged();
        }
        // Also runs for a null body, so the empty view reflects the list as it stands.
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Call<ContactsResponse> call, Throwable t) {
        // The lost page is asked for again by the next scroll.
        activity.page--;
        activity.adapter.setLoaded();
        activity.updateEmptyState();
        t.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
