/*
 * Turns incoming FCM data messages into system notifications and keeps some of them as unread rows
 * in the local notification table. onMessageReceived reads the title, message, data, type and
 * image keys. A push without an image is shown at once with the launcher icon. A push with an
 * image goes to ImageDownloadTask, which later calls back into showNotification on this same
 * service. Both paths honour the pref_notify preference, which defaults to on. Pushes of type
 * message are also stored with flag 0, which MyBroadcastReceiver later sets to 1 when the
 * notification is tapped.
 */
package com.rentarel.smartkrishi.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessanging extends FirebaseMessagingService {
    /**
     * Read by ImageDownloadTask after the download, so it must be set before that task finishes.
     */
    PreferenceStore preferences;
    DatabaseHelper database;
    Bitmap icon;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Both helpers are created anew for each message, before anything else uses them.
        database = new DatabaseHelper(this);
        preferences = new PreferenceStore(this);
        // The data values are cast to String wherever they are read.
        Map data = remoteMessage.getData();
        Utils.log("Remote message = " + data.toString() + " ");

        // TextUtils.isEmpty treats a missing image key and an empty value the same way.
        if (TextUtils.isEmpty((String) data.get("image"))) {
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            if (preferences.getBooleanOrDefault("pref_notify", true))
                showNotification(this, (String) data.get("title"), (String) data.get("message"), (String) data.get("data"), (String) data.get("type"), icon);
        } else {
            // Returns before the notification appears. The storage step below runs whether or not
            // the download succeeds.
            downloadImageAndNotify(this, data);
        }

        // Messages of type "message" are also stored locally as unread notifications
        if (data.containsKey("type") && ((String) data.get("type")).equals("message")) {
            Map<String, String> notice = new HashMap<>();
            // A key missing from the push is stored empty.
            for (String key : new String[]{"id", "title", "message", "image", "data"}) {
                notice.put(key, data.get(key) == null ? "" : (String) data.get(key));
            }
            // Rows are stored with flag 0, meaning unread.
            notice.put("date", Utils.currentTimestamp());
            notice.put("flag", "0");
            // The key template lists the same seven columns that notice fills.
            database.insertRow("notification", new JSONObject(notice), database.jsonKeys("{\"id\":\"\",\"title\":\"\",\"image\":\"\",\"data\":\"\",\"date\":\"\",\"flag\":\"\",\"message\":\"\"}"));
        }
    }

    /**
     * Builds and posts one notification. Its tap intent is a broadcast to MyBroadcastReceiver that
     * carries the title, the data URL and the type.
     */
    final void showNotification(Context context, String title, String message, String url, String type, Bitmap icon) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id 11 must match the channel created below on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "11");

        Intent contentIntent;
        if (url == null || url.length() == 0) {
            contentIntent = new Intent(context, MainActivity.class);
            contentIntent.putExtra("page", type);
        } else {
            contentIntent = new Intent(Intent.ACTION_VIEW);
            contentIntent.setData(Uri.parse(url));
        }
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Tapping the notification goes through MyBroadcastReceiver, which marks it as read
        Intent intent = new Intent(this, MyBroadcastReceiver.class)
                .putExtra("title", title)
                .putExtra("data", url)
                .putExtra("type", type);
        // A random request code between 0 and 999 keeps FLAG_UPDATE_CURRENT from usually rewriting
        // the extras of an earlier notification's pending intent.
        int rand = (int) (Math.random() * 1000);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, rand, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so doing this on every call is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("11", "smart krishi", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The message has its HTML tags stripped for both the collapsed and the expanded text.
        // Auto-cancel removes the notification when it is tapped.
        mBuilder.setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentText(Utils.stripHtmlTags(message))
                .setLargeIcon(icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Utils.stripHtmlTags(message)));

        // A random id from 0 to 9999 makes each push usually post as its own notification rather
        // than replacing an earlier one.
        rand = (int) (Math.random() * 10000);
        notificationManager.notify(rand, mBuilder.build());
    }

    /**
     * Starts the download and returns at once. The notification is posted from the task's
     * onPostExecute.
     */
    public Bitmap downloadImageAndNotify(Context context, Map<String, String> data) {
        new ImageDownloadTask(this, data, context).execute();
        return icon;
    }

}
