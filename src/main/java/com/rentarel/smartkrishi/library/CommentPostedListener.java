package com.rentarel.smartkrishi.library;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class CommentPostedListener implements ResponseCallback {
    final LibraryDetailActivity activity;

    CommentPostedListener(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for any response without checking its body. It closes the progress dialog that
     * sendComment showed on the activity.
     */
    @Override
    public void onResult(String url, String response) {
        Utils.showToast(activity, activity.getString(R.string.comment_posted));
        activity.progressDialog.dismiss();

    }
}
