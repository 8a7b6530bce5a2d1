/*
 * Row click handler that opens DocumentListActivity for the category at its position, passing that
 * category's id and name as extras.
 */
package com.rentarel.smartkrishi.documents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final DocumentCategoryAdapter adapter;
    final int position;

    CategoryClickListener(DocumentCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.adapter.activity;
        // The "id" extra is required, because DocumentListActivity finishes at once when it is
        // null or empty.
        activity.startActivity(new Intent(activity, DocumentListActivity.class)
                .putExtra("id", this.adapter.activity.categories.get(this.position).id)
                .putExtra("category", this.adapter.activity.categories.get(this.position).category)
        );
    }
}
