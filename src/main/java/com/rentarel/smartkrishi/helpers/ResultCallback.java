package com.rentarel.smartkrishi.helpers;

/**
 * Callback for a finished request, passing its url, its result text and an int status.
 */
public interface ResultCallback {
    void onResult(String url, String result, int status);
}
