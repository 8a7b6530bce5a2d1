/*
 * Binds the notifications list held by NotificationActivity to rows of row_notification, using
 * that list as its only data source. Each row shows the title, the message, a relative date, an
 * optional image loaded by Picasso, and reduced alpha when flag is 1. Clicking a row writes flag 1
 * to the database, matching by title. It then opens either the activity's dialog or
 * NotificationDetailActivity, depending on whether the item has an id. Finally it reloads the
 * whole list from the database and redraws.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.models.Notifications;
import com.rentarel.smartkrishi.util.Utils;

import java.text.ParseException;

/**
 * Adapter class of notification activity's recycler view
 */
class NotificationAdapter extends RecyclerView.Adapter {

    final NotificationActivity activity;

    NotificationAdapter(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.notifications.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NotificationActivity.NotificationViewHolder viewHolder = (NotificationActivity.NotificationViewHolder) holder;
        final String title = activity.notifications.get(position).title;
        final String id = activity.notifications.get(position).id;
        viewHolder.titleView.setText(title);
        viewHolder.messageView.setText(activity.notifications.get(position).message);
        try {
            // Utils.timeAgo throws ParseException on a date it cannot read, and the raw date
            // string is shown instead.
            viewHolder.dateView.setText(Utils.timeAgo(activity.notifications.get(position).date));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.dateView.setText(activity.notifications.get(position).date);
        }
        // Compared with "1", the value the click handler and the clear listener write. Read items
        // are dimmed to 0.8.
        viewHolder.itemView.setAlpha(activity.notifications.get(position).flag.equals("1") ? 0.8f : 1.0f);
        // An empty image string hides the view. The other branch sets VISIBLE again because a
        // recycled holder may still be GONE from an earlier row or a failed load.
        if (activity.notifications.get(position).image.isEmpty()) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // If the load fails, the callback hides the view, so a broken image is not left in the
            // row.
            Picasso.with(activity).load(activity.notifications.get(position).image).placeholder(R.drawable.loading).into(viewHolder.imageView, new NotificationImageCallback(this, viewHolder));
        }
        viewHolder.itemView.setOnClickListener(view -> {
            ContentValues values = new ContentValues();
            values.put("flag", "1");
            // Rows are matched by title, escaped with sqlEscapeString so quotes inside a title
            // stay part of the string. Any stored rows that share the title are marked too.
            activity.database.updateRows("notification", "title=" + DatabaseUtils.sqlEscapeString(activity.notifications.get(position).title), values);
            // Dims this row at once; the reload below rebinds every row anyway.
            viewHolder.itemView.setAlpha(0.8f);
            // Items without an id are shown in place in the activity's dialog. Items with an id
            // open the detail screen, which receives the item and its id as extras.
            if (TextUtils.isEmpty(id)) {
                activity.showNotificationDialog(activity.notifications.get(position));
            } else
                activity.startActivity(new Intent(activity, NotificationDetailActivity.class)
                        .putExtra("notification", activity.notifications.get(position))
                        .putExtra("id", id));
            // The in-memory list is rebuilt from the table, so flags and order match what is
            // stored, and then every row is rebound.
            activity.notifications.clear();
            activity.notifications.addAll(Notifications.parseList(activity.database.selectAllByRowId("notification")));
            notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_notification, parent, false);
        // NotificationViewHolder is an inner class of the activity, so it has to be created
        // through the activity instance.
        return activity.new NotificationViewHolder(v);
    }
}
