/*
 * Consumes every long click on its view by returning true, so no other long-click handling runs.
 */
package com.rentarel.smartkrishi.library;

import android.view.View;

class LibraryDetailLongClickListener implements View.OnLongClickListener{
    final LibraryDetailActivity activity;

    LibraryDetailLongClickListener(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
