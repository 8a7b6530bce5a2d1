/*
 * Shows a paged news list. loadNews advances page, sets the loading text and queues the messages
 * request with the device id and page. NewsCallback receives this activity, and the adapter's
 * load-more listener calls loadNews for later pages. updateEmptyState shows the no-data text only
 * while newsList is empty, after telling the adapter that loading has finished and the end is
 * reached.
 */
package com.rentarel.smartkrishi.helvetas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.News;

import java.util.ArrayList;
import java.util.List;

public class HelvetasNewsActivity extends AppCompatActivity {
    RecyclerView rvNotices;
    NewsAdapter newsAdapter;
    List<News> newsList;
    private ApiInterface apiService;
    TextView nodata;
    /**
     * Starts at 0, so the first request asks for page 1.
     */
    int page = 0;


    final void updateEmptyState() {
        // With no news, the adapter is marked finished and at its end, then redrawn so its list
        // reflects that state.
        if (newsList.size() == 0) {
            newsAdapter.finishLoading();
            newsAdapter.setEndReached();
            newsAdapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
        }


    }
    public  void loadNews(){
        page += 1;
        // The loading text is set on every call, including later pages; updateEmptyState decides
        // whether nodata is visible.
        nodata.setText("Loading...");
        apiService.getHelvetasMessages(Utils.getAndroidId(this), page).enqueue(new NewsCallback(HelvetasNewsActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // newsList must exist before the adapter below is built over it.
        newsList = new ArrayList<>();
        setTitle(getString(R.string.helvetas_news));
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        rvNotices.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(this, newsList, rvNotices);
        // Each load-more request from the adapter runs loadNews and so advances page.
        newsAdapter.setLoadMoreListener(this::loadNews);
        rvNotices.setAdapter(newsAdapter);
        // The first load runs after the adapter is attached, so page 1 fills a ready list.
        loadNews();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
