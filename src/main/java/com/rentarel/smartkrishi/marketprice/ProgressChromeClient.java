/*
 * Reports page loading in GeneralWebViewActivity: it feeds load progress to the activity's
 * progressBar and copies each page title into the title label.
 */
package com.rentarel.smartkrishi.marketprice;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

class ProgressChromeClient extends WebChromeClient {

    final GeneralWebViewActivity activity;
    final TextView titleView;

    ProgressChromeClient(GeneralWebViewActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(newProgress);
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden, and nothing here shows it again for later loads.
        if (newProgress == 100 && activity.progressBar.isShown()) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        titleView.setText(title);
        super.onReceivedTitle(view, title);
    }
}
