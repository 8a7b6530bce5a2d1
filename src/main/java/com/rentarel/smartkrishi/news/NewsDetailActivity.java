/*
 * Displays one news item. It takes the item from the intent extra passed by the list or, when
 * opened from a link, looks it up by id. A link id is first searched in the local database, and if
 * no row comes back, getJSONObject throws and the item is fetched from the server instead.
 * onResult then parses the first entry of the "news" array. Every path ends in showNews, which
 * fills the header, web view, image and ad, posts a view count through NewsViewCountListener and
 * wires the share button. Opening without an extra sets fromDeepLink, so finish returns to
 * MainActivity.
 */
package com.rentarel.smartkrishi.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends AppCompatActivity implements ResponseCallback {
    News news;
    String newsId;
    /**
     * Set whenever no news extra came with the intent. finish then opens MainActivity on a cleared
     * task.
     */
    boolean fromDeepLink;
    ProgressDialog progressDialog;
    ApiClient loader;
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private void showNews() {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // The SDK is initialized before the callback manager and share dialog are created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        collapsingToolbarLayout.setTitle(news.title);
        ((TextView) findViewById(R.id.title)).setText(news.title);
        ((TextView) findViewById(R.id.source)).setText("Source: " + news.source);
        ((TextView) findViewById(R.id.category)).setText(news.created_at);
        WebView webView = (WebView) findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setLongClickable(false);
        // Returning true consumes long presses, so the web view shows no selection or context menu
        // for them.
        webView.setOnLongClickListener(v -> true);
        webView.loadDataWithBaseURL(null, news.description, "text/html", "utf-8", null);
        // Only a non-empty URL is loaded. Otherwise the image view keeps what the layout set.
        if (!news.image_url.isEmpty()) {
            Picasso.with(this).load(news.image_url).into((ImageView) findViewById(R.id.image));
        }
        Utils.trackScreen("News," + news.title);
        // The view count uses its own ApiClient and listener, so its reply never reaches this
        // activity's onResult.
        new ApiClient(this, new NewsViewCountListener(this))
                .fetch("https://agro-api.example/service_v2/count_views" + "?device_id=" + Utils.getAndroidId(this) + "&category=news&id=" + news.id);
        findViewById(R.id.tv_share).setOnClickListener(view -> {
            shareNews();
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void shareNews() {
        // The stripped text is cut to its first 300 characters. A 450-character description shares
        // characters 0 to 299, while a 120-character one is sent whole.
        String description = Utils.stripHtmlTags(news.description);
        // When the share dialog cannot show link content, sharing does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setQuote(news.title)
                    .setImageUrl(Uri.parse(news.image_url))
                    .setContentDescription(description.length() > 300 ? description.substring(0, 300) : description)
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.rentarel.smartkrishi&hl=en"))
                    .build();

            shareDialog.show(linkContent);  // Show facebook ShareDialog
        }
    }

    @Override
    public void onResult(String url, String data) {
        try {
            // The dialog is shown only on the server-fetch path, so it is dismissed here only if
            // it is showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            JSONObject json = new JSONObject(data);
            // Only checks that the raw text contains "news". A missing array or entry after this
            // point fails into the catch below.
            if (data.contains("news")) {
                JSONArray array = json.optJSONArray("news");
                news = new News(array.optJSONObject(0));
                showNews();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // A reply that cannot be used closes the screen. Since this path only runs from a
            // link, fromDeepLink sends the user to MainActivity.
            finish();
        }
    }

    @Override
    public void finish() {
        if (fromDeepLink) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.ll_comment).setVisibility(View.GONE);
        // Present when opened from the list, absent when opened from a link.
        news = (News) getIntent().getSerializableExtra("news");
        loader = new ApiClient(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wail");
        // Not cancelable, so it stays up until onResult dismisses it.
        progressDialog.setCancelable(false);
        if (news != null) {
            showNews();
        } else {
            Uri uri = getIntent().getData();
            fromDeepLink = true;
            if (uri != null) {
                newsId = uri.getQueryParameter("id");
                Utils.log(newsId);
                // Looks for the item in the local news table first, so a stored item needs no
                // network request.
                JSONArray array = new DatabaseHelper(this).queryFiltered(
                        "news", "id", newsId, 0, 0
                );
                try {
                    news = new News(array.getJSONObject(0));
                    showNews();
                } catch (JSONException e1) {
                    // No stored row: the dialog is shown and the item is fetched, and onResult
                    // takes over from here.
                    progressDialog.show();
                    loader.fetch("https://agro-api.example/service_v2/getnews/" + newsId + "?device_id=" + Utils.getAndroidId(this));
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 111 is matched in onOptionsItemSelected to trigger sharing.
        MenuItem menuShare = menu.add(Menu.FIRST, 111, 300, "Share");
        menuShare.setIcon(R.drawable.ic_share);
        menuShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 111:
                // Nothing to share until a news item is shown.
                if (news != null) shareNews();
                break;
        }
        return true;
    }
}
