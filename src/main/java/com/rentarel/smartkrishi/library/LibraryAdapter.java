/*
 * Lists the articles of one category, with an extra progress row at the end while more pages may
 * exist. The constructor attaches a LibraryScrollListener, which reads and writes the loading flag
 * and position fields here and calls loadMoreListener near the end of the list. The owner must
 * call finishLoading after each page arrives and setEndReached when no more are coming. The items
 * list is held by reference, so the owner changes it in place and then notifies the adapter.
 */
package com.rentarel.smartkrishi.library;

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

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOAD_MORE = 1;
    Context context;
    private LayoutInflater inflater;
    private List<LibraryItem> items;
    ApiCallback loadMoreListener;
    /**
     * True while a page request is pending; the scroll listener asks for no other page until
     * finishLoading clears it.
     */
    boolean loading;
    int lastVisiblePosition, totalItemCount;
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    int threshold=5;

    private boolean endReached;
    public void setEndReached(){
        endReached=true;
    }

    public LibraryAdapter(Context context, List<LibraryItem> items, RecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.items=items;
        // The cast needs the RecyclerView to have a LinearLayoutManager set already.
        LinearLayoutManager llm = (LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener( new LibraryScrollListener(this, llm));
    }

    class LibraryViewHolder extends RecyclerView.ViewHolder{
        TextView titleView, sourceView, categoryView, sponsoredView;
             ImageView image;


        public LibraryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
             titleView = (TextView) itemView.findViewById(R.id.title);
             sourceView = (TextView) itemView.findViewById(R.id.source);
             sponsoredView = (TextView) itemView.findViewById(R.id.spon);
             categoryView = (TextView) itemView.findViewById(R.id.category);

        }
    }
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder{
        ProgressBar progressBar;
        LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView .findViewById(R.id.progressBar1);
        }
    }
    public void setLoadMoreListener(ApiCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

    }
    public void finishLoading(){
        loading=false;
    }
    @Override
    public int getItemCount() {
        // Until the end is reached, one footer row is added: 12 items give 13 rows, and row 12 is
        // the progress row.
        return items.size() + (endReached?0:1);
    }
    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last item is the footer; after setEndReached that position no
        // longer exists.
        return position == items.size() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder needs no binding, and its progress bar shows as laid out.
        if (holder instanceof LibraryViewHolder){
            LibraryViewHolder viewHolder = (LibraryViewHolder) holder;
            LibraryItem item = items.get(position);
            viewHolder.titleView.setText(item.title);
            viewHolder.sourceView.setText(item.source);
            viewHolder.categoryView.setText(item.category);
            viewHolder.sponsoredView.setVisibility(items.get(position).sponsored.equals("true") ? View.VISIBLE : View.GONE);
            if(!item.imageUrl.isEmpty()) {
                Picasso.with(context).load(item.imageUrl).resize(100, 100).centerCrop().error(R.drawable.library).placeholder(R.drawable.loading).into(viewHolder.image);

            }
            viewHolder.itemView.setOnClickListener(new LibraryItemClickListener(this, item));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_library_item, parent, false);
            return new LibraryViewHolder(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

}
