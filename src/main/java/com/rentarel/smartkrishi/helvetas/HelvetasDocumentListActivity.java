/*
 * Shows a paged list of documents in one category, whose title and id come from the launching
 * intent. loadDocuments advances page and queues a request with the device id, page and category
 * id, handing this activity to DocumentListCallback. The adapter's load-more listener calls it
 * again for later pages. updateEmptyState shows the no-data text when documents is empty and tells
 * the adapter that loading is over with nothing more to fetch.
 */
package com.rentarel.smartkrishi.helvetas;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rentarel.smartkrishi.documents.DocumentsAdapter;
import com.rentarel.smartkrishi.pojo.Documents;

import java.util.ArrayList;
import java.util.List;

public class HelvetasDocumentListActivity extends AppCompatActivity {

    /**
     * Starts at 0 and is raised before each request, so the first call asks for page 1 and the
     * next for page 2.
     */
    int page=0;

    RecyclerView rvDocuments;
    TextView nodata;
    DocumentsAdapter adapter;
    /**
     * onCreate overwrites this with the intent's "id" extra, which is null when the launching
     * intent lacks it.
     */
    String categoryId="";

    private ApiInterface apiService;
    List<Documents> documents;

    final void updateEmptyState() {
        // Only an empty list ends paging here. With items present, the adapter's loading state is
        // left to whatever else manages it.
        if(documents.size()==0){
            adapter.onLoadComplete();
            adapter.markNoMoreData();
            adapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        }else {
            nodata.setVisibility(View.GONE);
        }


    }

    public  void loadDocuments(){
        // Raised before the call and never lowered in this class, so every trigger, including
        // repeated load-more calls, asks for the next page.
        page+=1;
        apiService.getHelvetasDocuments(Utils.getAndroidId(this),page,categoryId).enqueue(new DocumentListCallback(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // documents must exist before the adapter below is built over it.
        documents=new ArrayList<>();
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        setTitle(getIntent().getStringExtra("category"));
        categoryId=getIntent().getStringExtra("id");
        // The shared layout's floating button is hidden; this list has no district filter.
        findViewById(R.id.fab).setVisibility(View.GONE);
        rvDocuments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DocumentsAdapter(this,documents,rvDocuments);
        adapter.setLoadMoreListener(this::loadDocuments);
        rvDocuments.setAdapter(adapter);
        nodata.setText("Loading....");
        // The first load runs after the adapter and listener are set, so page 1 lands in a ready
        // list.
        loadDocuments();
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
