/*
 * Front end for HTTP calls. Each public method starts a new AsyncTask that runs the request on a
 * background thread and then passes the URL and response body to the stored callback on the UI
 * thread. The tasks read the context and callback fields directly, which is why those fields are
 * package-visible.
 */
package com.rentarel.smartkrishi.base.network;

import android.content.Context;

import com.rentarel.smartkrishi.storage.PreferenceStore;

import java.util.HashMap;

public class ApiClient {
    private static final Double DEFAULT_TIMEOUT = 100.0D;
    PreferenceStore dataStore;
    ResponseCallback callback;
    Context context;

    public ApiClient(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
        this.dataStore = new PreferenceStore(context);
    }

    public void fetch(String url) {
        this.fetchWithTimeout(url, DEFAULT_TIMEOUT);
    }

    // The timeout value is not passed on to the request task.
    public void fetchWithTimeout(String url, Double timeout) {
        // fetch and fetchSimple both issue the same kind of GET and differ only in which task
        // class runs it.
        new GetRequestTask(this, url).execute();
    }

    public void post(String url, HashMap<String, String> params) {
        new PostRequestTask(this, url, params).execute();
    }

    public void fetchSimple(String url) {
        new SimpleRequestTask(this, url).execute();
    }
}
