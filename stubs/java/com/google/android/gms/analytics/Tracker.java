package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for an analytics tracker (not served here): keeps the hits sent, nothing leaves the device. */
public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Hits are kept in memory and never sent.
     */
    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
