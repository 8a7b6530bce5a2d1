/*
 * AsyncTask that posts the given parameters through a new RequestHandler in the background, then
 * passes the URL and response to the client's callback on the UI thread.
 */
package com.rentarel.smartkrishi.base.network;

import android.os.AsyncTask;

import java.util.HashMap;

class PostRequestTask extends AsyncTask<Void, Void, String> {
    final ApiClient manager;
    final String url;
    /**
     * Holds the caller's map itself, not a copy, and reads it only when the background work runs.
     */
    final HashMap params;

    PostRequestTask(ApiClient manager, String url, HashMap params) {
        super();
        this.manager = manager;
        this.url = url;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return (new RequestHandler(this.manager.context)).post(this.url, this.params);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // A null callback at completion time drops the response.
        if (this.manager.callback != null) {
            this.manager.callback.onResult(this.url, response);
        }
    }
}
