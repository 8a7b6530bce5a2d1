package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final int position;
    final FarmCategoryAdapter activity;
    CategoryClickListener(FarmCategoryAdapter activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the name and id of the category at the row's bound position as the "category" and
        // "category_id" extras.
        activity.activity.startActivity(new Intent(activity.activity, FarmLocatorActivity.class).putExtra("category", activity.activity.categories.get(position).name).putExtra("category_id", activity.activity.categories.get(position).category));
    }
}
