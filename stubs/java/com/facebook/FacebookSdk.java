package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK (not served here): remembers that it was initialised. */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // Only keeps the application context.
        applicationContext = context.getApplicationContext();
    }
}
