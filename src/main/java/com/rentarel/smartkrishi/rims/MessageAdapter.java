/*
 * Recycler adapter for a paged list of messages: each message becomes a news row, and while more
 * pages may exist a loading row trails the list. The LoadMoreScrollListener it attaches to the
 * list calls loadMoreListener and sets loading. The caller then appends the new messages to the
 * same list it passed in and calls finishLoading. Once the last page has arrived, the caller calls
 * setNoMoreData, which drops the trailing row. Tapping a row opens its link, or
 * NoticeDetailActivity when it has none.
 */
package com.rentarel.smartkrishi.rims;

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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.pojo.Message;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself is kept, so appending to it and notifying is how new pages appear.
     */
    private List<Message> messages;
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    /**
     * Set true in the constructor, so scrolling requests no page until finishLoading is first
     * called.
     */
    boolean loading;
    ApiCallback loadMoreListener;
    int lastVisibleItem, totalItemCount;
    int visibleThreshold = 5;
    private boolean noMoreData;
    private LayoutInflater inflater;
    private Context context;

    public MessageAdapter(Context context, List<Message> messages, RecyclerView rvMessages) {
        loading = true;
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
        // The list must already have a LinearLayoutManager set; the cast throws for any other
        // manager type.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMessages.getLayoutManager();
        rvMessages.addOnScrollListener(new LoadMoreScrollListener(this,layoutManager));
    }

    public void setNoMoreData() {
        this.noMoreData = true;
    }

    public void setOnLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void finishLoading() {
        this.loading = false;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the loading row: 10 messages give 11 items until setNoMoreData,
        // then 10.
        return messages.size() + (noMoreData ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last message is the loading row, and that slot exists only
        // while noMoreData is false.
        return position == messages.size() ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof NewsViewHolder) {
            NewsViewHolder holder = (NewsViewHolder) viewHolder;
            holder.title.setText(messages.get(position).getTitle());
            holder.description.setText(Html.fromHtml(messages.get(position).getMessage()));
            // VISIBLE is set again because a recycled holder may have been hidden by an earlier
            // row. Picasso shows a placeholder while loading, and ImageLoadCallback hides the view
            // on error.
            if (!TextUtils.isEmpty(messages.get(position).getImage_url())) {
                holder.image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(messages.get(position).getImage_url())
                        .placeholder(R.drawable.loading).error(R.mipmap.ic_launcher).into(holder.image, new ImageLoadCallback(this,holder));
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // The click handler uses the position captured when this row was bound.
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(messages.get(position).getLink())) {
                    Utils.openUrl(context, messages.get(position).getLink());
                } else {
                    context.startActivity(new Intent(context, NoticeDetailActivity.class)
                            .putExtra("message", messages.get(position)));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeItem) {
            View v = inflater.inflate(R.layout.row_news, viewGroup, false);
            return new NewsViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = inflater.inflate(R.layout.item_load_more, viewGroup, false);
            return new LoadMoreViewHolder(v);
        }
        return null;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
        TextView source;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // The views are then looked up directly, and the views with ids source and spon are
            // hidden in every row.
            ButterKnife.bind(this, itemView);
            title = itemView.findViewById(R.id.newsTitle);
            description = itemView.findViewById(R.id.newsDescription);
            image = itemView.findViewById(R.id.newsIcon);
            source = itemView.findViewById(R.id.source);
            source.setVisibility(View.GONE);
            itemView.findViewById(R.id.spon).setVisibility(View.GONE);
        }
    }

    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
