/*
 * Handles the contact-category fetch for HelvetasContactsActivity. A body with a category list
 * replaces the activity's categories and refreshes the rvCategory adapter. A null body or a
 * missing list is reported as "Connection failed", the same as a transport failure. Every path
 * calls updateEmptyState so the empty view matches the list.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.ContactCategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactCategoryCallback implements Callback<ContactCategoryResponse> {
	final HelvetasContactsActivity activity;

    ContactCategoryCallback(HelvetasContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ContactCategoryResponse> call, Response<ContactCategoryResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null && response.body().getCategory() != null) {
            // The field is replaced rather than added to, which is why a full data-set change is
            // signalled next.
            activity.categories = response.body().getCategory();
            activity.rvCategory.getAdapter().notifyDataSetChanged();
            activity.updateEmptyState();
        } else {
            activity.updateEmptyState();
            Utils.showToast(activity, "Connection failed");
        }
    }

    @Override
    public void onFailure(Call<ContactCategoryResponse> call, Throwable t) {
        activity.updateEmptyState();
        t.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}
