package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase's token service (not served here): subclasses hear of a new token in onTokenRefresh. */
public abstract class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Never called by this stub.
     */
    public void onTokenRefresh() {
    }
}
