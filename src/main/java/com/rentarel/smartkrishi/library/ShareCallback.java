/*
 * Maps each Facebook share outcome (success, cancel or error) to its own Utils.log line, appending
 * the error's string form on failure; none of the three methods touches the stored
 * LibraryDetailActivity.
 */
package com.rentarel.smartkrishi.library;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.rentarel.smartkrishi.util.Utils;

/**
 * The outcome of a Facebook share is only logged; nothing on screen changes.
 */
class ShareCallback implements FacebookCallback<Sharer.Result> {
    final LibraryDetailActivity activity;

    ShareCallback(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        Utils.log("Library shared");
    }

    @Override
    public void onCancel() {
        Utils.log("Library share cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Utils.log("Library share failed: " + error);
    }
}
