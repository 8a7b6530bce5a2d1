/*
 * Dialog click handler that writes flag 1 to the notification table with a null row filter, then
 * rebuilds the activity's in-memory list from that table and redraws it.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.rentarel.smartkrishi.home.models.Notifications;

class ClearNotificationsListener implements DialogInterface.OnClickListener {

    final NotificationActivity activity;

    ClearNotificationsListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues values = new ContentValues();
        values.put("flag", "1");
        // The list is reloaded afterwards so each row is drawn with the flag just stored, which
        // the adapter shows as reduced alpha.
        activity.database.updateRows("notification", null, values);
        activity.notifications.clear();
        activity.notifications.addAll(Notifications.parseList(activity.database.selectAllByRowId("notification")));
        activity.notificationList.getAdapter().notifyDataSetChanged();
    }
}
