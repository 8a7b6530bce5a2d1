/*
 * Shows a web page inside the app, reached either from a deep link whose query carries the page
 * address or from an intent with link, title and source extras. The title and source labels start
 * from those values and are then updated by ProgressChromeClient and NewsWebViewClient as the page
 * loads. progressBar is shared with the chrome client, which uses it to show load progress. A menu
 * button offers share, open in browser and reload, all acting on the same url.
 */
package com.rentarel.smartkrishi.marketprice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.util.Utils;

public class GeneralWebViewActivity extends AppCompatActivity {

    String url;
    ProgressBar progressBar;
    /**
     * Set in onCreate when the intent carries data; finish reads it to decide whether to start the
     * home screen.
     */
    boolean deepLink = false;

    @Override
    public void finish() {
        Utils.log("GeneralWebViewActivity, deeplink = " + deepLink);
        // A deep-linked page may have no screen of the app beneath it, so closing it starts
        // MainActivity and clears any activities above an existing instance.
        if (deepLink)
            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_general);
        Utils.log("GeneralWebViewActivity, data = " + getIntent().getDataString());
        String data = getIntent().getDataString();
        String title;
        String source;
        // Any non-empty data string is treated as a deep link, whatever its scheme.
        deepLink = !TextUtils.isEmpty(data);
        if (deepLink) {
            Uri uri = Uri.parse(data);
            url = uri.getQueryParameter("url");
            // A link opens only a page of the app's own site in the app; any other goes home.
            if (url == null || !url.startsWith("https://www.service.example/")) {
                finish();
                // Returning here keeps the page from loading after finish has already sent the
                // user home.
                return;
            }
            title = "Smart Krishi";
            source = "(Loading) " + url;
        } else {
            Utils.log(getIntent().getStringExtra("link"));
            title = getIntent().getStringExtra("title");
            source = getIntent().getStringExtra("source");
            url = getIntent().getStringExtra("link");
        }
        WebView webView = (WebView) findViewById(R.id.wv);
        TextView newsTitle = (TextView) findViewById(R.id.news_title);
        TextView newsSource = (TextView) findViewById(R.id.news_source);
        if (!TextUtils.isEmpty(title))
            newsTitle.setText(title);
        if (!TextUtils.isEmpty(source))
            newsSource.setText(source);
        progressBar = (ProgressBar) findViewById(R.id.pBar);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        webView.setWebChromeClient(new ProgressChromeClient(this, newsTitle));
        webView.setWebViewClient(new NewsWebViewClient(this, newsSource));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        findViewById(R.id.finish).setOnClickListener(v -> finish());
        findViewById(R.id.dialog).setOnClickListener(v -> {
            final CharSequence[] items = {"Share", "Open in browser", "Refresh"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, (dialog, which) -> {
                Utils.log("Clicked" + which);
                // which is the index into items, so the cases must keep the order of that array.
                switch (which) {
                    case 0:
                        startActivity(Utils.shareIntent("Share link to ", url));
                        break;
                    case 1:
                        Utils.openUrl(this, url);
                        break;
                    case 2:
                        webView.reload();
                        Utils.showToast(this, "Refreshing...");
                        break;
                }
            });
            builder.show();
        });
    }
}
