/*
 * Downloads the push image off the main thread and then posts the notification through
 * FirebaseMessanging.showNotification with that bitmap as the large icon. The pref_notify check
 * happens only when the download finishes. Any IOException, including a malformed image URL, falls
 * back to the launcher icon.
 */
package com.rentarel.smartkrishi.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.rentarel.smartkrishi.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * This is the raw push data map. Its title, message, data, type and image values are read as
     * Strings.
     */
    final Map data;
    final Context context;
    final FirebaseMessanging messaging;

    ImageDownloadTask(FirebaseMessanging messaging, Map data, Context context) {
        this.messaging = messaging;
        this.data = data;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap myBitmap;
        try {
            // A malformed URL throws MalformedURLException, an IOException, so it reaches the
            // fallback below.
            URL url = new URL((String) data.get("image"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null is passed on as the icon.
                myBitmap = BitmapFactory.decodeStream(input);
            } finally {
                // The connection is closed after the stream is closed, on success or failure.
                connection.disconnect();
            }
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // Falls back to the launcher icon when the image can't be loaded
            return BitmapFactory.decodeResource(messaging.getResources(), R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the main thread after the download. The messaging service's preferences must
        // already be set, which onMessageReceived does first.
        if (messaging.preferences.getBooleanOrDefault("pref_notify", true))
            messaging.showNotification(context, (String) data.get("title"), (String) data.get("message"), (String) data.get("data"), (String) data.get("type"), result);
    }
}
