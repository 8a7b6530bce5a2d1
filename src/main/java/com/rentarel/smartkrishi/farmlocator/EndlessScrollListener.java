/*
 * Drives paging for FarmAdapter. On each scroll it copies the list's item count and last visible
 * position into the adapter, then calls the adapter's load-more callback once the end comes near.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {

    final FarmAdapter adapter;
    final LinearLayoutManager layoutManager;

    EndlessScrollListener(FarmAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(adapter.loadMoreListener != null){
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // With a threshold of 5 and 20 rows, this fires once the last visible position reaches
            // 15. The loading flag blocks repeat calls until finishLoading clears it.
            if (!adapter.loading && adapter.totalItemCount <= (adapter.lastVisiblePosition + adapter.visibleThreshold)) {
                adapter.loadMoreListener.onComplete();
                adapter.loading = true;
            }
        }
    }
}
