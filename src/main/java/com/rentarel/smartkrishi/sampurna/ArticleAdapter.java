/*
 * Shows a list of Articles in a RecyclerView, with a progress footer row at the end, and loads
 * further pages as the user scrolls. The constructor attaches an ArticleScrollListener, which
 * reads and writes this adapter's package-private loading, visibleThreshold, lastVisibleItem and
 * totalItemCount fields. When the listener calls loadMoreListener it sets loading, and the owner
 * must call finishLoading once that page has arrived before another page can be requested.
 * hideLoadMore drops the footer once no pages remain, and tapping a row opens
 * ArticleDetailActivity.
 */
package com.rentarel.smartkrishi.sampurna;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.rentarel.smartkrishi.pojo.Articles;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes are 0 for an article row and 1 for the footer; getItemViewType and
     * onCreateViewHolder must use the same values.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    ApiCallback loadMoreListener;
    // Starts as loading: the first page is requested by the screen, so the first layout's scroll
    // event must not ask for page 2 while page 1 is pending.
    boolean loading = true;
    /**
     * How close, in rows, the last visible row may come to the end before the next page is
     * requested; ArticleScrollListener reads it.
     */
    int visibleThreshold = 5;
    /**
     * ArticleScrollListener writes these on every scroll event; this adapter itself never reads
     * them.
     */
    int lastVisibleItem, totalItemCount;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list is held by reference, not copied, so items the caller adds appear after a
     * notify call.
     */
    private List<Articles> articles;
    /**
     * Once true, getItemCount stops counting the footer, so position == articles.size() is never
     * bound.
     */
    private boolean loadMoreHidden;

    public ArticleAdapter(Context context, List<Articles> articles, RecyclerView view) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.articles = articles;
        // The RecyclerView must already have a LinearLayoutManager set; any other manager type
        // fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        view.addOnScrollListener(new ArticleScrollListener(this, layoutManager));
    }

    /**
     * The caller must still notify the adapter for the footer row to go away.
     */
    public void hideLoadMore() {
        loadMoreHidden = true;
    }

    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Clears the in-flight flag so the scroll listener may request the next page; call this after
     * each page is added.
     */
    public void finishLoading() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // one extra row for the load-more footer unless it is hidden
        return articles.size() + (loadMoreHidden ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 articles and the footer shown, positions 0 to 2 are articles and position 3 is
        // the footer.
        if (position == articles.size()) return viewTypeLoading;
        else return viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left unbound.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = ((ArticleViewHolder) holder);
            articleViewHolder.titleView.setText(articles.get(position).getTitle());
            articleViewHolder.writerView.setText(articles.get(position).getWriter_name());
            articleViewHolder.categoryView.setText(articles.get(position).getCategory());
            articleViewHolder.titleView.setText(articles.get(position).getTitle());
            // A row with no image URL is given the launcher icon explicitly, so a recycled view
            // does not keep the previous article's picture.
            if (!TextUtils.isEmpty(articles.get(position).getFile_url()))
                Picasso.with(context).load(articles.get(position).getFile_url())
                        .into(articleViewHolder.imageView);
            else articleViewHolder.imageView.setImageResource(R.mipmap.ic_launcher);
            // The Articles object itself goes in as an Intent extra, so Articles must be
            // Serializable or Parcelable for this putExtra to compile.
            holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article", articles.get(position))));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself while
        // layout params still come from the parent.
        if (viewType == viewTypeItem) {
            View itemView = inflater.inflate(R.layout.row_article, parent, false);
            return new ArticleViewHolder(itemView);
        } else if (viewType == viewTypeLoading) {
            View itemView = inflater.inflate(R.layout.item_load_more, parent, false);
            return new ArticleLoadMoreHolder(itemView);
        }
        return null;
    }

    private static class ArticleLoadMoreHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ArticleLoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holds the article row's views so that binding does not repeat findViewById.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, writerView, categoryView;
        ImageView imageView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            writerView = (TextView) itemView.findViewById(R.id.writer);
            categoryView = (TextView) itemView.findViewById(R.id.category);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
