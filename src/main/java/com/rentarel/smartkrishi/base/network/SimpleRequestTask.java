/*
 * Same flow as GetRequestTask: a GET through a new RequestHandler in the background, then the URL
 * and response go to the client's callback on the UI thread.
 */
package com.rentarel.smartkrishi.base.network;

import android.os.AsyncTask;

class SimpleRequestTask extends AsyncTask<Void, Void, String> {
    final ApiClient manager;
    final String url;

    SimpleRequestTask(ApiClient manager, String url) {
        super();
        this.manager = manager;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Whatever the handler returns, null included, reaches the callback unchanged.
        return (new RequestHandler(this.manager.context)).get(this.url);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (this.manager.callback != null) {
            this.manager.callback.onResult(this.url, response);
        }
    }
}
