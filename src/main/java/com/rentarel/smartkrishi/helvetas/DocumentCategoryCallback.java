/*
 * Retrofit callback for the document-category request of HelvetasDocumentActivity. On success it
 * swaps in the new category list and refreshes the category RecyclerView. On every outcome it asks
 * the activity to update its empty-state view.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.pojo.DocumentCategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentCategoryCallback implements Callback<DocumentCategoryResponse> {
    final HelvetasDocumentActivity activity;

    DocumentCategoryCallback(HelvetasDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DocumentCategoryResponse> call, Response<DocumentCategoryResponse> response) {
        Utils.log("Response " + response.body());
        if (response.body() != null) {
            if (response.body().getCategory() != null) {
                // The adapter reads activity.categories on each bind, so replacing the reference
                // and notifying is enough.
                activity.categories = response.body().getCategory();
                activity.rvCategory.getAdapter().notifyDataSetChanged();
            }
        }
        // Runs even for a null body or category list, and then the previous categories stay.
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Call<DocumentCategoryResponse> call, Throwable throwable) {
        // On failure the categories shown before stay as they are.
        throwable.printStackTrace();
        Utils.showToast(activity, "Connection failed");
        activity.updateEmptyState();
    }
}
