/*
 * Process-wide holder of analytics trackers. initialize must be called exactly once before
 * getInstance: a second initialize, or a getInstance before any initialize, throws
 * IllegalStateException. getTracker builds the tracker for a target from an XML config on first
 * request and caches it in the map, so later calls return the same object. The entry points are
 * synchronized, so concurrent first calls make no duplicates.
 */
package com.rentarel.smartkrishi;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {
    private static AnalyticsTrackers instance;
    private final Context context;
    private final Map<AnalyticsTrackers.Target, Tracker> trackers = new HashMap<>();

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // activity or service passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        } else {
            return instance;
        }
    }

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        } else {
            instance = new AnalyticsTrackers(context);
        }
    }

    public synchronized Tracker getTracker(AnalyticsTrackers.Target target) {
        if (!this.trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(this.context).newTracker(R.xml.app_tracker);
                    this.trackers.put(target, tracker);
                    break;
                default:
                    // Reached only by a target that has no case here; every current constant has
                    // one.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        // After a first call the target is always present, so this never returns null.
        return this.trackers.get(target);
    }

    public enum Target {
        APP
    }
}
