package com.rentarel.smartkrishi.helpers;

/**
 * Callback for a forum vote: what is voted on ("post", "reply" or "sub_reply"), its id, and 1 for a
 * like or 0 for a dislike.
 */
public interface ResultCallback {
    void onResult(String type, String id, int vote);
}
