/*
 * Watches list scrolling and asks for the next page when the last visible row comes near the end,
 * using the adapter's shared paging fields.
 */
package com.rentarel.smartkrishi.documents;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rentarel.smartkrishi.util.Utils;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final DocumentsAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(DocumentsAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Utils.log(dx + " " + dy);
        if (adapter.loadMoreListener != null) {
            adapter.totalItems = layoutManager.getItemCount();
            adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // With 11 rows and threshold 5, reaching row 6 gives 11 <= 11 and fires; loading is
            // set at once, so further scroll events wait for onLoadComplete.
            if (!adapter.loading && (adapter.totalItems <= (adapter.lastVisibleItem + adapter.threshold))) {
                adapter.loadMoreListener.onComplete();
                adapter.loading = true;
            }
        }
    }
}
