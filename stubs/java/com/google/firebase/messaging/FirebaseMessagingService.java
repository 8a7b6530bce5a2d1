package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase's messaging service (not served here): subclasses get each push in onMessageReceived. */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Never called; no push is delivered.
     */
    public void onMessageReceived(RemoteMessage message) {
    }
}
