/*
 * Paged list of RIMS messages for this device. onCreate connects a MessageAdapter to the
 * RecyclerView, registers loadMessages as its load-more listener and loads the first page. Each
 * loadMessages call increments page and queues a request whose reply NoticesCallback handles, with
 * access to notices, noticesAdapter and updateNoDataView.
 */
package com.rentarel.smartkrishi.rims;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.Message;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The RIMS messages, page by page. LoadMoreScrollListener calls loadMessages near the list's end.
 */
public class NoticesActivity extends AppCompatActivity {

    /**
     * Page of the last request; the first request asks for page 1.
     */
    int page = 0;
    List<Message> notices;
    MessageAdapter noticesAdapter;
    RecyclerView rvNotices;
    TextView nodata;
    private ApiInterface api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);
        rvNotices = findViewById(R.id.rv_notices);
        nodata = findViewById(R.id.nodata);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list is created before the adapter is built, because the adapter receives it.
        notices = new ArrayList<>();
        setTitle(getString(R.string.rims_messages));
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        rvNotices.setLayoutManager(new LinearLayoutManager(this));
        noticesAdapter = new MessageAdapter(this, notices, rvNotices);
        // Through this method reference, the adapter calls loadMessages whenever it wants the next
        // page.
        noticesAdapter.setOnLoadMoreListener(this::loadMessages);
        rvNotices.setAdapter(noticesAdapter);
        loadMessages();
    }

    /**
     * With no messages, paging stops and the empty text shows.
     */
    final void updateNoDataView() {
        // Only an empty list stops paging; a non-empty one just hides the empty text.
        if (notices.size() == 0) {
            noticesAdapter.finishLoading();
            noticesAdapter.setNoMoreData();
            noticesAdapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    public void loadMessages() {
        // Incremented before the request is sent, so starting from 0 the first call sends page 1
        // and the next call sends page 2.
        page++;
        // Only the text changes here and visibility is left as it was, so this text appears only
        // if nodata is already visible.
        nodata.setText("Loading...");
        api.getRimsMessages(Utils.getAndroidId(this), page).enqueue(new NoticesCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
