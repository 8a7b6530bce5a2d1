/*
 * Backs the news RecyclerView with the list that NewsActivity owns and appends one trailing
 * spinner row until setReachedEnd is called. getItemCount and getItemViewType together place that
 * row at index newsList.size(). onCreateViewHolder inflates a news row or the spinner row by type,
 * and onBindViewHolder fills only news rows. The constructor attaches a NewsScrollListener, which
 * reads and writes loading, lastVisiblePosition and totalItems on this adapter to decide when to
 * call loadMoreListener. The activity clears loading through finishLoading once a page arrives.
 */
package com.rentarel.smartkrishi.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.pojo.News;

import java.util.List;

public class NewsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOAD_MORE = 1;
    private List<News> newsList;
    private Context context;
    private LayoutInflater inflater;
    ApiCallback loadMoreListener;
    /**
     * True while a page request is in flight. It blocks further load-more calls until
     * finishLoading resets it.
     */
    boolean loading;
    /**
     * visibleThreshold is how many rows from the end the last visible row may come before the next
     * page is requested.
     */
    int lastVisiblePosition, totalItems, visibleThreshold = 5;
    /**
     * Once set it is never cleared, so the spinner row goes away for good.
     */
    private boolean reachedEnd;

    public void setReachedEnd() {
        reachedEnd = true;
    }

    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void finishLoading() {
        loading = false;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public NewsAdapter(Context context, List<News> newsList, RecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.newsList = newsList;
        // The RecyclerView must already have a LinearLayoutManager. NewsActivity sets one before
        // it builds the adapter.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new NewsScrollListener(this, linearLayoutManager));
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, dateView, sourceView, sponsoredView;
        ImageView iconView;

        public NewsViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.newsTitle);
            dateView = (TextView) v.findViewById(R.id.newsDescription);
            iconView = (ImageView) v.findViewById(R.id.newsIcon);
            sourceView = v.findViewById(R.id.source);
            sponsoredView = v.findViewById(R.id.spon);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_news, parent,
                    false);
            return new NewsViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View view = inflater.inflate(R.layout.item_load_more, parent,
                    false);
            return new LoadMoreViewHolder(view);
        }
        // getItemViewType only returns the two types handled above.
        return null;
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The spinner row needs no binding, since its layout already shows the progress bar.
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.titleView.setText(Html.fromHtml(newsList.get(position).title));
            newsViewHolder.dateView.setText(newsList.get(position).created_at);
            newsViewHolder.sourceView.setText(newsList.get(position).source);
            // Shows the sponsored label only when sponsored is exactly "true". An empty value or
            // any other text hides it.
            newsViewHolder.sponsoredView.setVisibility(TextUtils.isEmpty(newsList.get(position).sponsored) ? View.GONE : newsList.get(position).sponsored.equals("true") ? View.VISIBLE : View.GONE);
            // A recycled row drops the image of the item it held before.
            Picasso.with(context).cancelRequest(newsViewHolder.iconView);
            newsViewHolder.iconView.setImageResource(R.drawable.news_article);
            try {
                if (!TextUtils.isEmpty(newsList.get(position).image_url)) {
                    // The text "null" is skipped like an empty URL, which leaves the default
                    // news_article drawable in place.
                    if (!newsList.get(position).image_url.equals("null")) {
                        // Images are scaled to 100x100 and center-cropped, and the news drawable
                        // shows while loading and on error.
                        Picasso.with(context).load(newsList.get(position).image_url).resize(100, 100).centerCrop().error(R.drawable.news).placeholder(R.drawable.news)
                                .into(newsViewHolder.iconView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            newsViewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                // Passes the item as an extra, which NewsDetailActivity reads back with
                // getSerializableExtra.
                intent.putExtra("news", newsList.get(position));
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 12 items give 13 rows while more pages may come, and 12 rows once the end
        // is reached.
        return newsList.size() + (reachedEnd ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the trailing spinner row, which exists only while
        // reachedEnd is false.
        return (position == newsList.size()) ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_ITEM;
    }
}
