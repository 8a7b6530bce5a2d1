/*
 * Binds tips to list rows and adds one footer row with a progress bar until the end is flagged. It
 * holds the paging state that the scroll listener reads and writes: loading, the last measured
 * positions, the threshold and the load-more callback.
 */
package com.rentarel.smartkrishi.tips;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Tip> tips;
    private LayoutInflater inflater;

    private final int VIEW_TYPE_TIP = 0;
    private final int VIEW_TYPE_LOAD_MORE = 1;

    public TipsAdapter(Context ctx, List<Tip> tips, RecyclerView rv) {
        context = ctx;
        this.tips = tips;
        inflater = LayoutInflater.from(context);

        // The cast requires the list to already have a LinearLayoutManager, which TipsFragment
        // sets in onCreateView before building this adapter.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();


        rv.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
    }


    /**
     * Once set it is never cleared, so the footer row is gone for the life of this adapter.
     */
    private boolean endReached;

    public void setEndReached() {
        endReached = true;
    }

    ApiCallback loadMoreListener;

    public void setLoadMoreListener(ApiCallback onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    /**
     * True while a page request is out. It is set by the fragment and the scroll listener, and
     * cleared through finishLoading when a response is handled.
     */
    boolean loading;

    public void finishLoading() {
        loading = false;
    }

    int lastVisibleItem;
    int totalItems;
    /**
     * How close to the last row, in rows, scrolling may get before the next page is asked for.
     */
    int visibleThreshold = 5;

    @Override
    public int getItemCount() {
        // Example: 8 tips give 9 rows while more may come, and 8 once the end is reached.
        return tips.size() + (endReached ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last tip; it only exists while endReached is false.
        if (position == tips.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return VIEW_TYPE_TIP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Footer rows need no binding; their progress bar shows as inflated.
        if (holder instanceof TipViewHolder) {
            Tip tip = tips.get(pos);
            TipViewHolder tipViewHolder = (TipViewHolder) holder;
            tipViewHolder.description.setText(Html.fromHtml(tip.description));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_TIP) {
            view = inflater.inflate(R.layout.row_tips, parent, false);
            holder = new TipViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            view = inflater.inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        }
        return holder;
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        TextView description;

        public TipViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.tips);
        }

    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
