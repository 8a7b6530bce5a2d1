/*
 * Lists news items page by page in a RecyclerView. onCreate wires up the adapter and requests the
 * first page through ApiClient, and registers the same request as the adapter's load-more action.
 * Every response comes back to onResult, which appends the parsed items, re-sorts them so
 * sponsored ones come first, advances page and clears the adapter's loading flag so scrolling can
 * ask again. A page with fewer than ten items, or a response with no "tips" array, marks the end,
 * and the adapter then drops its spinner row.
 */
package com.rentarel.smartkrishi.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity implements ResponseCallback {
    RecyclerView newsList;
    List<News> newsItems;
    NewsAdapter adapter;
    ApiClient newsLoader;
    /**
     * Read from the "force" intent extra and false by default. When true, finishing also starts
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK.
     */
    boolean forceHome;
    /**
     * Next page to request. It starts at 1 and only advances after a non-empty page.
     */
    int page = 1;

    @Override
    public void onResult(String url, String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            // A response without "tips" is treated as the end of the list.
            if (json.has("tips")) {
                JSONArray array = json.getJSONArray("tips");
                // Fewer than ten items means this was the last page. For example, 7 items end the
                // list, while exactly 10 keep the spinner row for another request.
                if (array.length() < 10) {
                    adapter.setReachedEnd();
                }
                if (array.length() > 0) {
                    page++;
                }
                newsItems.addAll(News.getNewsList(array));
                // Descending string order on sponsored puts "true" before "false", because 't'
                // sorts after 'f'. Sponsored items therefore stay at the top after each page is
                // merged.
                Collections.sort(newsItems, (o1, o2) -> (o2.sponsored.compareTo(o1.sponsored)));
            } else {
                // The return skips the shared finish below, so this branch clears loading and
                // refreshes the list on its own.
                adapter.finishLoading();
                adapter.setReachedEnd();
                adapter.notifyDataSetChanged();
                return;
            }
        } catch (JSONException e1) {
            // On a parse failure the list stays as it was, but loading is still cleared below, so
            // the next scroll can retry the same page.
            e1.printStackTrace();
        }
        adapter.finishLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        if (forceHome) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK));
            super.finish();
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.news));
        forceHome = getIntent().getBooleanExtra("force", forceHome);
        newsItems = new ArrayList<>();
        newsLoader = new ApiClient(this, this);
        Collections.sort(newsItems, (o1, o2) -> (o2.sponsored.compareTo(o1.sponsored)));
        newsList = (RecyclerView) findViewById(R.id.rv_news);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(this, newsItems, newsList);
        newsList
                .setAdapter(adapter);
        // The first request and the load-more listener both ask for the page current at call time.
        newsLoader.fetch("https://agro-api.example/service_v2/get_news?start=" + page + "&device_id=" + Utils.getAndroidId(this));
        // The list asks for no more until the first page arrives.
        adapter.loading = true;
        adapter.setLoadMoreListener(() -> newsLoader.fetch("https://agro-api.example/service_v2/get_news?start=" + page + "&device_id=" + Utils.getAndroidId(NewsActivity.this)));
        Utils.trackScreen("News Actvity");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Without a network the ad view is hidden rather than left blank.
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // Up goes through finish, so the forceHome handling applies here too.
                finish();

                break;

        }
        return true;
    }
}
