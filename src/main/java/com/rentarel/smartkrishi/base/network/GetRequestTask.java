/*
 * AsyncTask that runs a GET through a new RequestHandler off the main thread, then passes the URL
 * and response to the client's callback on the UI thread.
 */
package com.rentarel.smartkrishi.base.network;

import android.os.AsyncTask;

class GetRequestTask extends AsyncTask<Void, Void, String> {
    final ApiClient manager;
    final String url;

    GetRequestTask(ApiClient manager, String url) {
        super();
        this.manager = manager;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return (new RequestHandler(this.manager.context)).get(this.url);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The callback is read when the request finishes, not when it starts, and a null callback
        // drops the response.
        if (this.manager.callback != null) {
            this.manager.callback.onResult(this.url, response);
        }
    }
}
