/*
 * Application subclass that, at process start, fills shared static fields (context, notification
 * builder and manager, SDK client, district) and sets up the analytics, messaging and Facebook
 * libraries. Other code reads these statics directly, so they are only ready after onCreate has
 * run. onTerminate cancels notification 1.
 */
package com.rentarel.smartkrishi;

import android.app.NotificationManager;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;

import sdk.core.SdkClient;

import com.example.jean.jcplayer.model.JcAudio;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rentarel.smartkrishi.pojo.RadioItem;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class MainApplication extends MultiDexApplication {

    /**
     * Not set in onCreate; players, radioItems, selectedTab and counter keep their defaults (null
     * or 0) until other code assigns them.
     */
    public static List<JcAudio> players;
    public static List<RadioItem> radioItems;
    public static Context appContext;
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;

    public static String stakeholderDistrict;
    public static int selectedTab, counter;
    public static SdkClient sdkInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Starts empty rather than null, so readers can compare or concatenate it without a null
        // check.
        stakeholderDistrict = "";
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder is tied to channel id "11", which Android 8 and later uses to route its
        // notifications.
        notificationBuilder = new NotificationCompat.Builder(this, "11");

        sdkInstance = SdkClient.getInstance(appContext);
        sdkInstance.setDebugEnabled(false);

        // Installs a VM policy built with no detections enabled, which replaces any earlier
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Called only here, because a second initialize throws; other code must use getInstance.
        AnalyticsTrackers.initialize(this);

        FirebaseMessaging.getInstance().subscribeToTopic("smartkrishi");

        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Utils.log("On terminate");
        try {
            // Failures are swallowed so that termination still goes ahead.
            notificationManager.cancel(1);
        } catch (Exception e) {

        }
    }
}
