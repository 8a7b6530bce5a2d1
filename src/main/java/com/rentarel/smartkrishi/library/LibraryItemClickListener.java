/*
 * Opens LibraryDetailActivity for the tapped article, passing the whole LibraryItem under the
 * "lib" extra and starting it from the adapter's context.
 */
package com.rentarel.smartkrishi.library;

import android.content.Intent;
import android.view.View;

class LibraryItemClickListener implements View.OnClickListener {
    final LibraryAdapter adapter;
    final LibraryItem item;

    LibraryItemClickListener(LibraryAdapter adapter, LibraryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, LibraryDetailActivity.class).putExtra("lib", this.item));
    }
}
