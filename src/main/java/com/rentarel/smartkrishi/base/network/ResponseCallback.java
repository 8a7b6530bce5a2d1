/*
 * Gets the requested URL together with the body, so one callback can route several requests.
 */
package com.rentarel.smartkrishi.base.network;

public interface ResponseCallback {
    void onResult(String url, String response);
}
