/*
 * Asks for the next news page when scrolling nears the end of the list, using NewsAdapter's shared
 * fields for its state. It is inactive until a load-more listener is set. After each request it
 * sets adapter.loading until the owner calls finishLoading.
 */
package com.rentarel.smartkrishi.sampurna;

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
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // ask for the next page once the end of the list is within the threshold
            if (!adapter.loading && (adapter.totalItemCount <= (adapter.lastVisibleItem + adapter.visibleThreshold))) {
                adapter.loadMoreListener.onComplete();
                // Prevents a second request while this page is in flight.
                adapter.loading = true;
            }
        }
    }
}
