/*
 * Shows documents in a list that ends with a loading row, and lets each row show its details,
 * download its file or open a file already saved. Paging state lives here: DocumentListActivity
 * sets loading and noMoreData, while LoadMoreScrollListener writes totalItems and lastVisibleItem
 * and calls loadMoreListener. A finished download switches the row icon, refreshes the list and
 * reports a view to the server.
 */
package com.rentarel.smartkrishi.documents;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.pojo.Documents;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Documents> documents;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Once true, the loading row is dropped from the count and never comes back for this adapter.
     */
    private boolean noMoreData;

    int totalItems, lastVisibleItem;
    ApiCallback loadMoreListener;
    final private int VIEW_TYPE_ITEM = 0;
    final private int VIEW_TYPE_LOADING = 1;
    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    int threshold = 5;
    /**
     * True from a load-more request until onLoadComplete, and from the start, since the screen asks
     * for the first page itself. It keeps the scroll listener from requesting a page twice.
     */
    boolean loading = true;

    public void markNoMoreData() {
        noMoreData = true;
    }

    public void setLoadMoreListener(ApiCallback listener) {
        loadMoreListener = listener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager, since it is cast here and used by
     * the scroll listener to find the last visible row.
     */
    public DocumentsAdapter(Context context, List<Documents> documents, RecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.documents = documents;

        //checking when we should load more.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
    }

    @Override
    public int getItemCount() {
        // One extra row for the loading indicator while more pages may come, so 10 documents give
        // 11 rows, or 10 rows after markNoMoreData.
        return documents.size() + ((noMoreData) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last document is the loading row; after markNoMoreData
        // that position is no longer counted.
        return position == documents.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {

        if (holder instanceof DocumentViewHolder) {
            final DocumentViewHolder holder1 = (DocumentViewHolder) holder;
            final Documents item = documents.get(index);

            holder1.titleText.setText(item.doc_name);
            String fileUrl = item.file_url;
            // Takes the text after the last dot, so "notes.pdf" gives "pdf"; a URL without a dot
            // gives the whole URL, because lastIndexOf returns -1.
            String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, item.file_url.length());

            holder1.writerText.setText(item.writer_name);
            holder1.detailText.setText("Document(." + extension + ")");

            // Tapping the category text shows the document's details in a dialog.
            holder1.categoryText.setOnClickListener(v -> {
                new AlertDialog.Builder(context)
                        .setTitle("Document detail:")
                        .setMessage(item.details)
                        .setNeutralButton("Dismiss", null)
                        .show();
            });

            // The eye icon marks a document that has already been downloaded. A recycled row is
            // set back to the download icon.
            if (Utils.hasLocalFile(item.file_url))
                holder1.downloadIcon.setImageResource(R.drawable.eye);
            else
                holder1.downloadIcon.setImageResource(R.drawable.download);


            holder1.downloadIcon.setOnClickListener(v -> {

                // The check is repeated at click time, since the file may have been saved after
                // the row was bound.
                if (Utils.hasLocalFile(item.file_url)) {
                    DocumentDownloader.openWithViewer(context, Utils.localFile(item.file_url));
                } else {
                    //check internet connection.
                    if (!Utils.isNetworkAvailable(context)) {
                        // Without a network the download is not started and neither count is
                        // posted.
                        Utils.showSnackbar(holder1.itemView.getRootView(), "No internet connection");
                        return;
                    }

                    String url = item.file_url;
                    if (url != null) {

                        // On success, the icon switches to the eye, the list is
                        // refreshed and a view is counted.
                        new DocumentDownloader(context, index, url, (requestCode, path, success) -> {
                            if (success) {
                                holder1.downloadIcon.setImageResource(R.drawable.eye);
                                notifyDataSetChanged();
                                new ApiClient(context, new ViewPostCallback(this))
                                        .fetch("https://api.example/smartkrishi/service_v2/count_views" +
                                                "?device_id=" + Utils.getAndroidId(context) +
                                                "&category=document" +
                                                "&id=" + item.id);
                            }
                        }).execute();

                        // The download count is posted as soon as the download starts, whatever
                        // its outcome, while the view count waits for success.
                        new ApiClient(context, new DownloadCountCallback(this))
                                .fetch("https://api.example/smartkrishi/service_v3/download_view?device_id=" + Utils.getAndroidId(context) + "&doc_id=" + item.id);
                    } else {
                        Utils.showSnackbar(v, "Invalid URL");
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.row_documents, parent, false);
            return new DocumentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    /**
     * Footer row that holds a progress bar while another page may load.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holds the views of one document row; downloadIcon also serves as the open button once the
     * file exists.
     */
    class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, detailText, writerText, categoryText;
        ImageView downloadIcon;

        public DocumentViewHolder(View view) {
            super(view);

            downloadIcon = (ImageView) view.findViewById(R.id.download);
            titleText = (TextView) view.findViewById(R.id.title);
            detailText = (TextView) view.findViewById(R.id.detail);
            writerText = (TextView) view.findViewById(R.id.writer);
            categoryText = (TextView) view.findViewById(R.id.category);
        }
    }
}
