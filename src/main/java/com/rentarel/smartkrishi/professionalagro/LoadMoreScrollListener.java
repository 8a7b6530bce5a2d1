/*
 * Watches scrolling of the list behind ByabasayikKrishiAdapter and asks for the next page once the
 * user nears the end. It uses the adapter's fields as state shared with the adapter.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rentarel.smartkrishi.util.Utils;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final ByabasayikKrishiAdapter adapter;

    LoadMoreScrollListener(ByabasayikKrishiAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Utils.log(dx + " " + dy);
        // Nothing is tracked until a load-more listener has been set.
        if (adapter.loadMoreListener != null) {
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // With a threshold of 5, a list of 11 rows (10 items plus the progress row) triggers a
            // request once position 6 is visible, since 11 <= 6 + 5.
            if (!adapter.loading
                    && adapter.totalItemCount <= (adapter.lastVisiblePosition + adapter.visibleThreshold)) {
                adapter.loadMoreListener.onComplete();
                // Set only after onComplete returns, so resetLoading has to be called later, once
                // the page has arrived, before another request can happen.
                adapter.loading = true;
            }
        }
    }
}
