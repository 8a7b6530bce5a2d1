/*
 * Watches scrolling and asks for the next page once the last visible row comes within
 * visibleThreshold of the end. It stores its counts on the adapter and sets loading, so only one
 * request runs at a time.
 */
package com.rentarel.smartkrishi.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NewsScrollListener extends RecyclerView.OnScrollListener {
    final NewsAdapter adapter;
    final LinearLayoutManager layoutManager;

    NewsScrollListener(NewsAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (adapter.loadMoreListener != null) {
            adapter.totalItems = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // For example, with 20 rows and the last visible at 15, 20 <= 15 + 5, so a load
            // starts. With the last visible at 14, it waits.
            if (!adapter.loading && adapter.totalItems <= (adapter.lastVisiblePosition + adapter.visibleThreshold)) {
                adapter.loadMoreListener.onComplete();
                // Cleared only by the adapter's finishLoading.
                adapter.loading = true;
            }
        }
    }
}
