/*
 * Requests the next page of an AdapterForumDetail list as the user scrolls near its end. It keeps
 * its state in the adapter's fields: loading, endReached, loadThreshold, and the item counts it
 * writes.
 */
package com.rentarel.smartkrishi.forum;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ForumDetailScrollListener extends RecyclerView.OnScrollListener {
    final AdapterForumDetail forumDetail;
    final LinearLayoutManager layoutManager;

    ForumDetailScrollListener(AdapterForumDetail forumDetail, LinearLayoutManager layoutManager) {
        this.forumDetail = forumDetail;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing is measured or requested until the adapter has a callback set.
        if (forumDetail.callback != null) {
            forumDetail.totalItemCount = layoutManager.getItemCount();
            forumDetail.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (!forumDetail.loading && !forumDetail.endReached) {

                // Ask for the next page once the last visible item is within the threshold of the end
                if (forumDetail.totalItemCount <= (forumDetail.lastVisibleItem + forumDetail.loadThreshold)) {
                    forumDetail.callback.onComplete();
                    // Setting loading right after the request stops later scroll events from
                    // asking again until the flag is cleared elsewhere. With 20 items, last
                    // visible 17 and threshold 3, the check 20 <= 20 triggers one request.
                    forumDetail.loading = true;
                }
            }
        }
    }
}
