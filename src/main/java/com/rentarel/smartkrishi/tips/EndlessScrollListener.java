/*
 * Watches list scrolling and calls the adapter's load-more callback when the last visible row
 * comes within the adapter's threshold of the end.
 */
package com.rentarel.smartkrishi.tips;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final TipsAdapter adapter;
    final LinearLayoutManager layoutManager;

    EndlessScrollListener(TipsAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter= adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (adapter.loadMoreListener != null) {
            adapter.totalItems = layoutManager.getItemCount();
            adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Example with threshold 5: 12 rows (11 tips plus the footer) and last visible row 7
            // give 12 <= 12, so it fires. Loading then stays true until finishLoading, which
            // blocks repeat calls while a page is out.
            if (!adapter.loading && adapter.totalItems <= (adapter.lastVisibleItem + adapter.visibleThreshold)) {
                // End has been reached
                adapter.loadMoreListener.onComplete();
                adapter.loading = true;
            }
        }
    }
}
