/*
 * Shows a list of News in a RecyclerView, with a progress footer row, and loads further pages on
 * scroll. The constructor attaches a NewsScrollListener, which shares this adapter's
 * package-private loading, visibleThreshold, lastVisibleItem and totalItemCount fields. Once it
 * has called loadMoreListener, loading stays true until finishLoading is called. Each row shows an
 * HTML title, the created_at text, a red source label, an optional sponsored badge and a
 * 100-by-100 thumbnail. Tapping a row opens NoticeDetailActivity with that item.
 */
package com.rentarel.smartkrishi.sampurna;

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
    /**
     * View-type codes are 0 for a news row and 1 for the footer; onCreateViewHolder must use the
     * same values.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    ApiCallback loadMoreListener;
    // Starts as loading: the first page is requested by the screen, so the first layout's scroll
    // event must not ask for page 2 while page 1 is pending.
    boolean loading = true;
    /**
     * Rows from the end at which NewsScrollListener asks for the next page.
     */
    int visibleThreshold = 5;
    /**
     * NewsScrollListener writes these on every scroll event.
     */
    int lastVisibleItem, totalItemCount;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list is held by reference, so pages the caller appends show up after a notify
     * call.
     */
    private List<News> news;
    private boolean loadMoreHidden;

    public NewsAdapter(Context context, List<News> news, RecyclerView view) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.news = news;
        // The RecyclerView must already have a LinearLayoutManager, or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        view.addOnScrollListener(new NewsScrollListener(this, layoutManager));
    }

    /**
     * Used when no further pages exist; the footer disappears only after the adapter is notified.
     */
    public void hideLoadMore() {
        loadMoreHidden = true;
    }

    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Lets the scroll listener request another page; call it after each page has been added.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // one extra row for the load-more footer unless it is hidden
        return news.size() + (loadMoreHidden ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last news item is the footer, for example position 5 when
        // there are 5 items.
        if (position == news.size()) return viewTypeLoading;
        else return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // The title may carry HTML markup, which fromHtml turns into styled text.
            newsViewHolder.titleView.setText(Html.fromHtml(news.get(position).title));
            // The descriptionView slot shows the created_at text, not a description field.
            newsViewHolder.descriptionView.setText(news.get(position).created_at);
            newsViewHolder.sourceView.setText(news.get(position).source);
            // Set on every bind, so recycled rows always get the same colour.
            newsViewHolder.sourceView.setTextColor(context.getResources().getColor(R.color.h_red_900));
            // The badge shows only when sponsored is exactly "true" (case-sensitive); a null,
            // empty or any other value hides it.
            newsViewHolder.sponsoredView.setVisibility(!TextUtils.isEmpty(news.get(position).sponsored) && news.get(position).sponsored.equals("true") ? View.VISIBLE : View.GONE);
            try {
                // The literal text "null" counts as no image, the same as null or empty.
                if (!TextUtils.isEmpty(news.get(position).image_url) && !news.get(position).image_url.equals("null")) {
                    // The image is cropped to 100 by 100. The loading drawable shows while it
                    // downloads, and the news_article drawable shows if the download fails.
                    Picasso.with(context)
                            .load(news.get(position).image_url)
                            .resize(100, 100)
                            .centerCrop()
                            .error(R.drawable.news_article)
                            .placeholder(R.drawable.loading)
                            .into(newsViewHolder.iconView);
                } else {
                    // A recycled row's image is not kept for an item without one.
                    Picasso.with(context).cancelRequest(newsViewHolder.iconView);
                    newsViewHolder.iconView.setImageResource(R.drawable.news_article);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The News object goes in under the key "news", so News must be Serializable or
            // Parcelable.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), NoticeDetailActivity.class);
                intent.putExtra("news", news.get(position));
                context.startActivity(intent);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the view itself.
        if (viewType == viewTypeItem) {
            View itemView = inflater.inflate(R.layout.row_news, parent, false);
            return new NewsViewHolder(itemView);
        } else if (viewType == viewTypeLoading) {
            View itemView = inflater.inflate(R.layout.item_load_more, parent, false);
            return new NewsLoadMoreHolder(itemView);
        }
        return null;
    }

    /**
     * Holder for the footer row, with its progress bar.
     */
    public static class NewsLoadMoreHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public NewsLoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holds the news row's views so that binding does not repeat findViewById.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, descriptionView, sourceView, viewsView, sponsoredView;
        ImageView iconView;
        LinearLayout container;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.newsTitle);
            descriptionView = (TextView) itemView.findViewById(R.id.newsDescription);
            iconView = (ImageView) itemView.findViewById(R.id.newsIcon);
            sourceView = (TextView) itemView.findViewById(R.id.source);
            sponsoredView = (TextView) itemView.findViewById(R.id.spon);
            viewsView = (TextView) itemView.findViewById(R.id.views);
            container = (LinearLayout) itemView.findViewById(R.id.ll_view);
            // The ll_view container is hidden in every row as soon as the holder is created.
            container.setVisibility(View.GONE);
        }

    }
}
