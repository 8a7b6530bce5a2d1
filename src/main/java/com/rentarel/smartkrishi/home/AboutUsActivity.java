/*
 * Shows an about page in a WebView, first from a cached reply in preferences and then from a fresh
 * network fetch. onCreate renders any stored "about" JSON at once, then starts an ApiClient
 * request. The reply comes back through onResult into the same showAboutData path. A successful
 * reply overwrites the cache, so the next launch shows the latest text before the network answers.
 */
package com.rentarel.smartkrishi.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity implements ResponseCallback {

    WebView webView;
    ProgressBar progressBar;
    ApiClient apiClient;
    PreferenceStore prefs;
    boolean openedFromTeam;

    @Override
    public void onResult(String urlKey, String result) {
        showAboutData(result);
    }

    /**
     * Hides the spinner, then joins the abt_sk and abt_team fields of the first "abot" entry with
     * a horizontal rule and loads the result as HTML. The reply is cached only when success equals
     * 1; optInt gives 0 for a missing flag, so such a reply shows nothing new and is not stored.
     * Malformed JSON is only logged, which leaves whatever page was already loaded.
     */
    private void showAboutData(String result) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("success") == 1) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadData(object.optJSONArray("abot").getJSONObject(0).optString("abt_sk") + "<hr/>"
                        + object.optJSONArray("abot").getJSONObject(0).optString("abt_team"), "text/html", "UTF-8");
                prefs.putString("about", result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) findViewById(R.id.wv_about);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        prefs = new PreferenceStore(this);
        openedFromTeam = getIntent().getBooleanExtra("ourteam", false);
        setTitle("About Smart Krishi");
        // Cached data is shown first so the page is not blank while the request runs;
        // showAboutData then runs a second time when the reply arrives.
        if (prefs.hasKey("about")) {
            showAboutData(prefs.getString("about"));
        }
        // urlKey is ignored in onResult, so every reply this client delivers is treated as
        // about-page data.
        apiClient = new ApiClient(this,this);
        apiClient.fetch("https://service.example/service_v2/get_aboutus?device_id=" + Utils.getAndroidId(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity, and the item is still passed to the superclass
        // afterwards.
        if(item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
