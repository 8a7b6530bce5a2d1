/*
 * Paged RecyclerView adapter for news rows: it shows each News item and, until setEndReached is
 * called, one extra load-more row with a progress bar after them. The constructor attaches an
 * EndlessScrollListener to the given RecyclerView, which needs a LinearLayoutManager. That
 * listener reads and writes this adapter's loading, lastVisibleItem, totalItemCount and
 * visibleThreshold fields and calls loadMoreListener. finishLoading clears the flag so the
 * listener can fire again. Tapping a row opens NoticeDetailActivity with that item.
 */
package com.rentarel.smartkrishi.helvetas;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.pojo.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so items the caller adds to the list appear after a notify.
     */
    private List<News> news;
    private Context context;

    /**
     * The load-more footer always sits at position news.size(); every other position is an item.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOAD_MORE=1;

    ApiCallback loadMoreListener;
    // Starts as loading: the first page is requested by the screen, so the first layout's scroll
    // event must not ask for page 2 while page 1 is pending.
    boolean loading = true;
    /**
     * More is requested once the last visible position is within this many rows of the end.
     */
    int visibleThreshold = 5;
    /**
     * Written by EndlessScrollListener on each scroll; this class itself never reads them.
     */
    int lastVisibleItem, totalItemCount;

    /**
     * Only ever set to true, so once the footer row is dropped it does not come back.
     */
    private boolean endReached;

    public void setEndReached() {
        this.endReached = true;
    }

    public NewsAdapter(Context context, List<News> list, RecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.news = list;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new EndlessScrollListener(this,linearLayoutManager));
    }

    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void finishLoading() {
        loading=false;
    }

    @Override
    public int getItemCount() {
        // 10 news with more to come gives 11 rows, position 10 being the footer; after
        // setEndReached it gives 10.
        int len = news.size();
        if (!endReached) {
            len++;
        }
        return len;
    }

    @Override
    public int getItemViewType(int position) {
        // Once endReached, no position equals news.size(), so only item rows are created.
        return position == news.size() ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The load-more holder needs no binding; its progress bar just shows while it is on
        // screen.
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            // Titles are parsed as HTML into styled text; the description view is given
            // created_at.
            viewHolder.title.setText(Html.fromHtml(news.get(position).title));
            viewHolder.description.setText(news.get(position).created_at);
            viewHolder.source.setText(news.get(position).source);
            viewHolder.source.setTextColor(context.getResources().getColor(R.color.h_red_900));
            // Only the exact string "true" shows the badge, so null, empty or "TRUE" hide it.
            viewHolder.sponsored.setVisibility(!TextUtils.isEmpty(news.get(position).sponsored) && news.get(position).sponsored.equals("true") ? View.VISIBLE : View.GONE);
            try {
                // A literal "null" string is treated the same as no URL, which shows the default
                // icon, not the image of a recycled row.
                if (!TextUtils.isEmpty(news.get(position).image_url)
                        && !news.get(position).image_url.equals("null"))
                    Picasso.with(context)
                            .load(news.get(position).image_url)
                            .resize(100, 100)
                            .centerCrop()
                            .error(R.drawable.news_article)
                            .placeholder(R.drawable.loading)
                            .into(viewHolder.icon);
                else {
                    // Cancelling stops a pending load started for this recycled view from landing
                    // on it after the default icon is set.
                    Picasso.with(context).cancelRequest(viewHolder.icon);
                    viewHolder.icon.setImageResource(R.drawable.news_article);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The click reads the item at the bound position and passes it whole under "news",
            // which NoticeDetailActivity reads back as a Serializable.
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), NoticeDetailActivity.class);
                intent.putExtra("news", news.get(position));
                context.startActivity(intent);

            });


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Any view type other than these two gets no holder.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_news, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }

        return null;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, source,sponsored, views;
        ImageView icon;
        LinearLayout container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ll_view);
            this.title = itemView.findViewById(R.id.newsTitle);
            this.description = itemView.findViewById(R.id.newsDescription);
            this.icon = itemView.findViewById(R.id.newsIcon);
            this.source = itemView.findViewById(R.id.source);
            this.sponsored = itemView.findViewById(R.id.spon);
            this.views = itemView.findViewById(R.id.views);
            // ll_view is hidden on every news row, and binding never shows it again.
            this.container.setVisibility(View.GONE);
        }


    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
