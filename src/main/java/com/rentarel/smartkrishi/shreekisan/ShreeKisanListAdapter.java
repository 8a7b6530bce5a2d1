/*
 * Adapter that reads ShreeKisanListActivity's list field directly instead of keeping its own copy.
 * Each row is a WebView that renders one item's description as HTML.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.R;

class ShreeKisanListAdapter extends RecyclerView.Adapter {
    final ShreeKisanListActivity activity;

    ShreeKisanListAdapter(ShreeKisanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count follows the activity's list, so any change to that list needs a notify call
        // before the view can show it.
        return activity.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null base URL the HTML loads as about:blank, so relative links in a description
        // have nothing to resolve against.
        if (holder instanceof ShreeKisanListActivity.ViewHolderItem) {
            ((ShreeKisanListActivity.ViewHolderItem) holder).wvContent.loadDataWithBaseURL(null,
                    activity.list.get(position).getDescription(),
                    "text/html",
                    "utf-8",
                    null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.row_shreekisan_item, parent, false);
        // ViewHolderItem is an inner class of the activity, so it must be created through an
        // activity instance.
        return activity .new ViewHolderItem(v);
    }
}
