/*
 * Shows news items in a list that loads more pages as the user scrolls. onCreate builds a
 * NewsAdapter over the shared news list, with loadNews as its load-more listener, and requests
 * page 1. Each loadNews call increments page and hands this activity to a NewsCallback. When
 * nothing has loaded, updateNoDataView stops paging, removes the footer and shows the empty
 * message.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.News;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SampurnaNewsActivity extends AppCompatActivity {

    /**
     * The last page requested; 0 before any load.
     */
    int page = 0;
    NewsAdapter adapter;
    RecyclerView rvNotices;
    List<News> news;
    private ApiInterface api;
    TextView nodata;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        news = new ArrayList<>();
        setTitle(getString(R.string.helvetas_news));
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        rvNotices.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager must be set first, because NewsAdapter's constructor reads and casts
        // it.
        adapter = new NewsAdapter(this, news, rvNotices);
        // The scroll listener calls loadNews through this reference for each later page.
        adapter.setLoadMoreListener(this::loadNews);
        rvNotices.setAdapter(adapter);
        loadNews();
    }

    final void updateNoDataView() {
        if (news.size() == 0) {
            // Stops the scroll listener from requesting again and removes the footer row;
            // notifying redraws the list without it.
            adapter.finishLoading();
            adapter.hideLoadMore();
            adapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    public void loadNews() {
        // Incremented before the call, so the request asks for the page being loaded, 1 the first
        // time.
        page++;
        nodata.setText("Loading...");
        api.getSampurnaMessages(Utils.getAndroidId(this), page)
                .enqueue(new NewsCallback(this));
    }
}
