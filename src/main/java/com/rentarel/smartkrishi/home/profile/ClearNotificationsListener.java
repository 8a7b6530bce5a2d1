package com.rentarel.smartkrishi.home.profile;

import android.content.DialogInterface;

import com.rentarel.smartkrishi.home.models.Notifications;

/**
 * Dialog button handler that marks every stored notification as read, then reloads the list from
 * the database so all rows redraw dimmed.
 */
class ClearNotificationsListener implements DialogInterface.OnClickListener {

    final NotificationActivity activity;

    ClearNotificationsListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.database.updateColumn("notification", "flag", "1");
        activity.notifications.clear();
        activity.notifications.addAll(Notifications.parseList(activity.database.getAll("notification")));
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
