/*
 * Asks for the next page when the list is scrolled close to its end, using the flags and counters
 * kept on the adapter.
 */
package com.rentarel.smartkrishi.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rentarel.smartkrishi.util.Utils;

class LibraryScrollListener extends RecyclerView.OnScrollListener {
    final LibraryAdapter adapter;
    final LinearLayoutManager layoutManager;

    LibraryScrollListener(LibraryAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Utils.log("" + dx + " " + dy);
        if (adapter.loadMoreListener != null) {
            adapter.totalItemCount = layoutManager.getItemCount();
            adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // For example, with 13 rows and threshold 5, reaching last visible row 8 gives 13 <=
            // 13 and fires one request. The loading flag then blocks repeats until finishLoading
            // runs.
            if (!adapter.loading && adapter.totalItemCount <= adapter.lastVisiblePosition + adapter.threshold) {
                adapter.loadMoreListener.onComplete();
                adapter.loading = true;
            }
        }
    }
}
