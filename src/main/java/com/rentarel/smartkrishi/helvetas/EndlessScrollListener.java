/*
 * Scroll listener that drives NewsAdapter paging. On each scroll it stores the item count and the
 * last visible position in the adapter's fields. When the end is near and no load is pending, it
 * calls loadMoreListener and marks the adapter loading until finishLoading clears it.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {
	final NewsAdapter adapter;
	final LinearLayoutManager layoutManager;

    EndlessScrollListener(NewsAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
		this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (adapter.loadMoreListener != null) {

            adapter.totalItemCount = layoutManager.getItemCount();

            adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // With 20 items and a visibleThreshold of 5, this fires once the last visible position
            // reaches 15.
            if (!adapter.loading
                    && adapter.totalItemCount <= (adapter.lastVisibleItem + adapter.visibleThreshold)) {
                // End has been reached
                adapter.loadMoreListener.onComplete();
                // Set after the call so later scroll events do nothing until the flag is reset.
                adapter.loading = true;
            }
        }
    }
}
