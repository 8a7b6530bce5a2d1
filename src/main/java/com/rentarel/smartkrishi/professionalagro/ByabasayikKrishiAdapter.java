/*
 * Feeds a paged list of ByabasayikKrishi items into a RecyclerView, adding a trailing progress row
 * until markEndReached is called. The constructor attaches a LoadMoreScrollListener, which reads
 * and writes this adapter's loading and position fields and calls loadMoreListener when the user
 * nears the end. The owner must call resetLoading after each page arrives, so the next page can be
 * requested, and markEndReached once no more remain. Tapping an item opens its detail screen
 * through OpenDetailClickListener.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;

import java.util.List;

public class ByabasayikKrishiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeItem = 0;
    private final int viewTypeLoadMore = 1;
    Context context;
    ApiCallback loadMoreListener;
    /**
     * Written by LoadMoreScrollListener on each scroll; this adapter's own methods do not read
     * them.
     */
    int totalItemCount, lastVisiblePosition;
    /**
     * The next page is requested once the last visible position is within this many rows of the
     * end.
     */
    int visibleThreshold = 5;
    /**
     * True from the moment a page is requested until resetLoading; it stops repeated requests
     * while scrolling continues.
     */
    boolean loading;
    private List<ByabasayikKrishi> items;
    private LayoutInflater inflater;
    private boolean endReached;

    public ByabasayikKrishiAdapter(Context context, List<ByabasayikKrishi> items, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The RecyclerView must already have a LinearLayoutManager set, because it is cast here
        // and handed to the scroll listener.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
    }

    public void markEndReached(){
        this.endReached = true;
    }

    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void resetLoading() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // One extra row for the load-more indicator until the end is reached
        return items.size() + (endReached ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the items is the progress row. For example, with 10 items and more to
        // come the count is 11, and position 10 gets the load-more type.
        return position == items.size() ? viewTypeLoadMore : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no binding, so only item holders are filled.
        if (holder instanceof KrishiViewHolder) {
            ByabasayikKrishi krishi = items.get(position);
            KrishiViewHolder krishiViewHolder = (KrishiViewHolder) holder;
            // Items with an empty image URL skip Picasso entirely.
            if(!krishi.imageUrl.isEmpty()){
                Picasso.with(context).load(krishi.imageUrl).
                        placeholder(R.drawable.loading)
                        .into(krishiViewHolder.image);
            }
            krishiViewHolder.name.setText(krishi.name);
            krishiViewHolder.itemView.setOnClickListener(new OpenDetailClickListener(this, krishi));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeItem) {
            view = inflater.inflate(R.layout.item_category, parent, false);
            return new KrishiViewHolder(view);

        } else if (viewType == viewTypeLoadMore) {
            view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadMoreViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    private class KrishiViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public KrishiViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
