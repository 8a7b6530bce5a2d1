package com.rentarel.smartkrishi.stakeholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Copies the item count and last visible position onto the adapter, and asks for more items near
 * the end of the list.
 */
class StakeHolderScrollListener extends RecyclerView.OnScrollListener {
    final AdapterStakeHolder adapter;
    final LinearLayoutManager layoutManager;

    StakeHolderScrollListener(AdapterStakeHolder adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (adapter.loadMoreListener != null) {
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // For example, 20 items with the last visible at 17 and a threshold of 3 fires, since
            // 20 <= 20. Setting loading blocks further calls while it stays true.
            if (!adapter.loading && adapter.totalItemCount <= adapter.lastVisiblePosition + adapter.loadMoreThreshold) {
                adapter.loadMoreListener.onComplete();
                adapter.loading = true;
            }
        }
    }
}
