/*
 * Opens the article list for one category, passing that category's id and name as the "id" and
 * "category" extras that LibraryListActivity reads in onCreate.
 */
package com.rentarel.smartkrishi.library;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(
                new Intent(adapter.activity, LibraryListActivity.class)
                        .putExtra("id", adapter.activity.libraries.get(position).id)
                        .putExtra("category", adapter.activity.libraries.get(position).category)
        );


    }
}
