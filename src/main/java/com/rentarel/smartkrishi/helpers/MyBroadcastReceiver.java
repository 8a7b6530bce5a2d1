/*
 * Handles taps on push notifications. It marks the matching stored notifications as read and then
 * opens either the notification list or the pushed URL.
 */
package com.rentarel.smartkrishi.helpers;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.profile.NotificationActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("data");
        String title = intent.getStringExtra("title");
        DatabaseHelper database = new DatabaseHelper(context);
        ContentValues values = new ContentValues();
        // Flag 1 marks a row as read, while FirebaseMessanging stores new rows with flag 0.
        values.put("flag", "1");
        // Quotes are doubled so the title stays inside the SQL string literal
        String escapedTitle = title == null ? null : title.replace("'", "''");
        // Rows are matched by title alone, so every stored notification with the same title is
        // marked read. A title of O'Neil becomes the literal 'O''Neil'.
        database.updateRows("notification", "title='" + escapedTitle + "'", values);

        Intent openIntent;
        // An empty or missing URL opens NotificationActivity with force set, and any other URL is
        // opened with ACTION_VIEW.
        if (TextUtils.isEmpty(url)) {
            openIntent = new Intent(context, NotificationActivity.class).putExtra("force", true);
        } else {
            openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setData(Uri.parse(url));
        }

        try {
            // NEW_TASK is needed because a receiver's context is not an Activity.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Any failure here, for example no app able to open the URL, is swallowed, so the tap
            // then just dismisses the notification.
            context.startActivity(openIntent);
        } catch (Exception e) {
        }
    }

}
