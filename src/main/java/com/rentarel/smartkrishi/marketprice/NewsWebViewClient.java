/*
 * Routes every link clicked in the page back into the same WebView and records it in the
 * activity's url field. When a page finishes loading, its URL is written into the source view and
 * the activity's progress bar is hidden.
 */
package com.rentarel.smartkrishi.marketprice;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Keeps links inside the in-app browser and shows the loaded page's address as its source.
 */
class NewsWebViewClient extends WebViewClient {

    final GeneralWebViewActivity activity;
    final TextView sourceView;

    NewsWebViewClient(GeneralWebViewActivity activity, TextView sourceView) {
        this.activity = activity;
        this.sourceView = sourceView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView that this client took over the navigation, so the loadUrl
        // call is what actually loads it; the url field holds the latest link followed.
        activity.url = url;
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        sourceView.setText(url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
