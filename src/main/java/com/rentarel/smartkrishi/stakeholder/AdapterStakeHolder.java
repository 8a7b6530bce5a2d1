/*
 * Paged RecyclerView adapter for stakeholders. It shows one extra load-more row after the items
 * until setNoMoreData is called. The constructor registers a StakeHolderScrollListener with this
 * adapter and the list's layout manager. The loading flag, the threshold of 5 and loadMoreListener
 * are package fields set by the owning activity. Tapping a row opens a dialog with the
 * stakeholder's details and a Call button that opens the dialer.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.pojo.StakeHolders;

import java.util.List;

public class AdapterStakeHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoadMore = 1;
    private List<StakeHolders> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Once true, getItemCount drops the load-more row for good; nothing here sets it back to
     * false.
     */
    private boolean noMoreData;
    int lastVisiblePosition, totalItemCount;
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Starts true; setLoaded sets it to false after a page has been added.
     */
    boolean loading = true;
    ApiCallback loadMoreListener;
    int loadMoreThreshold = 5;

    public AdapterStakeHolder(Context context, List<StakeHolders> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // The RecyclerView must already have a LinearLayoutManager. Any other manager type makes
        // this cast throw.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new StakeHolderScrollListener(this, layoutManager));
    }

    public void setNoMoreData() {
        noMoreData = true;
    }

    public void setLoadMoreListener(ApiCallback listener) {
        this.loadMoreListener = listener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // With 10 items the count is 11, where the last row is the load-more footer. After
        // setNoMoreData the count is 10.
        return items.size() + (noMoreData ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item gets the footer type. Once the footer is
        // dropped, no row reaches that position.
        return position == items.size() ? viewTypeLoadMore : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderStakeHolder) {
            final ViewHolderStakeHolder viewHolderStakeHolder = (ViewHolderStakeHolder) holder;

            // TextUtils.isEmpty treats null as empty, so a missing or blank name shows "N/A". The
            // next three lines do the same after their labels.
            viewHolderStakeHolder.title.setText(TextUtils.isEmpty(items.get(position).getName()) ? "N/A" : items.get(position).getName());
            viewHolderStakeHolder.district.setText("District: " + (!TextUtils.isEmpty(items.get(position).getDistrict()) ? items.get(position).getDistrict() : "N/A"));
            viewHolderStakeHolder.address.setText("Address: " + (TextUtils.isEmpty(items.get(position).getAddress()) ? "N/A" : items.get(position).getAddress()));
            viewHolderStakeHolder.phone.setText("Phone: " + (!TextUtils.isEmpty(items.get(position).getPhone_no()) ? items.get(position).getPhone_no() : "N/A"));

            // The lambda captures this bind's position and reads items again at click time. Each
            // desc entry adds one "field: description" line to the dialog message.
            holder.itemView.setOnClickListener(view -> {
                StringBuilder sb = new StringBuilder();
                // Each desc entry becomes a "field: description" line.
                for (int i = 0; i < items.get(position).getDesc().size(); i++) {
                    sb.append(items.get(position).getDesc().get(i).getField_name()).append(": ")
                            .append(items.get(position).getDesc().get(i).getDescription()).append("\n");
                }
                new AlertDialog.Builder(context)
                        .setTitle(items.get(position).getName())
                        .setMessage(sb.toString())
                        .setPositiveButton("Call", (dialog, which) -> {
                            Intent intent = new Intent();
                            // ACTION_DIAL only opens the dialer with the number filled in. The
                            // user still has to place the call.
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + items.get(position).getPhone_no()));
                            context.startActivity(intent);
                        })
                        .setNegativeButton("Dismiss", null)
                        .show();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeItem) {
            view = inflater.inflate(R.layout.row_stakeholders, parent, false);
            return new ViewHolderStakeHolder(view);
        } else if (viewType == viewTypeLoadMore) {
            view = inflater.inflate(R.layout.item_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    /**
     * The four TextViews are filled by the generated
     * AdapterStakeHolder$ViewHolderStakeHolder_ViewBinding when the constructor binds.
     */
    public class ViewHolderStakeHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView district;
        TextView address;
        TextView phone;

        public ViewHolderStakeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
