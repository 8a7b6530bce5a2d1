/*
 * Starts FarmLocatorActivity for the tapped category row, sending its name as "category" and its
 * id as "category_id".
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final int position;
    final FarmCategoryAdapter adapter;
    CategoryClickListener(FarmCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Looks up the category by its bound position when clicked, so the list must still hold
        // that index.
        adapter.activity.startActivity(new Intent(adapter.activity, FarmLocatorActivity.class).putExtra("category", adapter.activity.categories.get(position).name).putExtra("category_id", adapter.activity.categories.get(position).category));
    }
}
