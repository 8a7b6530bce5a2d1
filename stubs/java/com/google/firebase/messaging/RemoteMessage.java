package com.google.firebase.messaging;

import java.util.Map;

/** Stand-in for Firebase's push message (not served here): the data payload of one push. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
