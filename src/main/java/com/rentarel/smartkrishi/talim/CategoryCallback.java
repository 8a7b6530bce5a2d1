/*
 * Fills the form's category radio group from the server's reply. It dismisses the progress dialog
 * the activity showed before the call, on success and failure alike.
 */
package com.rentarel.smartkrishi.talim;

import android.widget.RadioButton;

import com.rentarel.smartkrishi.pojo.TalimCategory;
import com.rentarel.smartkrishi.pojo.TalimCategoryResponse;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

class CategoryCallback implements Callback<TalimCategoryResponse> {

    final AddTalimQuestionActivity activity;

    CategoryCallback(AddTalimQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TalimCategoryResponse> call, Response<TalimCategoryResponse> response) {
        activity.progressDialog.dismiss();
        if (response.body() != null) {
            List<TalimCategory> categories = response.body().getCategory();
            // A missing list becomes empty, so any reply with a body still offers the appended
            // other choice, id "101", which the activity treats as the typed-name case.
            if (categories == null) categories = new ArrayList<>();
            categories.add(new TalimCategory("101", "अन्य", "2019-12-12"));
            // Clearing first keeps a repeated load from doubling the buttons.
            activity.rgCategory.removeAllViews();
            for (TalimCategory category : categories) {
                RadioButton button = new RadioButton(activity);
                button.setText(category.getName());
                button.setTag(category.getId());
                // The id must be a numeric string: "7" becomes view id 7, while a non-numeric id
                // throws NumberFormatException.
                button.setId(Integer.parseInt(category.getId()));
                activity.rgCategory.addView(button);
            }
        } else {
            Utils.showToast(activity, "Category Not Available");
        }
    }

    @Override
    public void onFailure(Call<TalimCategoryResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        Utils.showToast(activity, "Category Not Available");
    }
}
