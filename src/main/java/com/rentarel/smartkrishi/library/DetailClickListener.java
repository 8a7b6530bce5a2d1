package com.rentarel.smartkrishi.library;

import android.view.View;

/**
 * Shares the article on click, with no login check of its own.
 */
class DetailClickListener implements View.OnClickListener {
    final LibraryDetailActivity activity;

    DetailClickListener(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.shareLibrary();
    }
}
