/*
 * Drives paging for a MessageAdapter. On each scroll it writes the item count and last visible
 * position into the adapter's fields, then checks them against the adapter's loading flag and
 * threshold.
 */
package com.rentarel.smartkrishi.rims;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
  final MessageAdapter adapter;
  final LinearLayoutManager layoutManager;

  LoadMoreScrollListener(MessageAdapter adapter, LinearLayoutManager layoutManager) {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (adapter.loadMoreListener != null) {
      adapter.totalItemCount = layoutManager.getItemCount();
      adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
      // Ask for the next page once the last visible item is within the threshold of the end
      if (!adapter.loading && (adapter.totalItemCount <= (adapter.lastVisibleItem + adapter.visibleThreshold))) {
        adapter.loadMoreListener.onComplete();
        // loading stays true until the adapter's finishLoading runs, so later scrolls don't fire
        // repeat requests.
        adapter.loading = true;
      }
    }
  }
}
