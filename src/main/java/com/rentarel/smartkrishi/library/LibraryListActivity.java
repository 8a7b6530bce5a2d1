/*
 * Shows the articles of one category, read from the local "library" table and refreshed page by
 * page from the server. onCreate fills the list from the database and then requests the first
 * page. Each response lands in onResult, which upserts the returned rows, advances page, rebuilds
 * the list from the database and notifies the adapter. LoadMoreListener requests later pages,
 * reading page and categoryId from here.
 */
package com.rentarel.smartkrishi.library;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LibraryListActivity extends AppCompatActivity implements ResponseCallback {
    RecyclerView recyclerView;


    LibraryAdapter adapter;
    List<LibraryItem> items;
    TextView noDataView;

    ApiClient apiClient;
    /**
     * The next start value sent on load-more; it only advances after a response with at least one
     * row.
     */
    int page = 1;
    String categoryId = "";

    @Override
    public void onResult(String tag, String result) {
        Utils.log(result);
        JSONArray array;
        try {
            JSONObject jsonObj = new JSONObject(result);
            array = jsonObj.getJSONArray("tips");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                // Rows are keyed by the server's id: a new id is inserted and a known one has its
                // columns overwritten, so repeated pages do not duplicate entries.
                if (!database.recordExists("library", obj.optString("id"))) {

                    // This sample is used only through jsonKeys, and that result is given to
                    // insertRow along with the server object.
                    String sample = "{\"id\":\"14\",\"category_id\":\"4\",\"category\":\"अर्यानिक खेती प्रबिधि\",\"title\":\"कम्पोष्ट मल बनाउने तरिका!!!\",\"source\":\"Practical  Action\",\"image_url\":\"\",\"sponsered\":\"false\",\"description\":\"\",\"comments\":\"\"}";
                    database.insertRow("library", obj, database.jsonKeys(sample));
                    Utils.log("Added  = " + obj);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("title", obj.optString("title"));
                    cv.put("image_url", obj.optString("image_url"));
                    cv.put("description", obj.optString("description"));
                    cv.put("source", obj.optString("source"));
                    cv.put("category", obj.optString("category"));
                    cv.put("sponsered", obj.optString("sponsered"));
                    cv.put("comments", obj.optString("comments"));
                    cv.put("category_id", obj.optString("category_id"));
                    // The id is quoted with sqlEscapeString because it is joined directly into the
                    // where clause.
                    database.updateRows("library", "id=" + DatabaseUtils.sqlEscapeString(obj.optString("id")), cv);
                }
            }

            // Fewer than ten rows marks the last page: a reply of 7 rows stops further requests
            // and removes the footer.
            if (array.length() == 0 || array.length() < 10) {
                adapter.finishLoading();
                adapter.setEndReached();
            }
            if (array != null && array.length() > 0) {
                page++;
                Utils.log("Length > 0 ");
            }

            // The list is cleared and refilled in place because the adapter holds this same list
            // object; assigning a new list would leave the adapter showing the old one.
            items.clear();
            items.addAll(LibraryItem.parseJson(getLibraryJson()));
            Collections.sort(items, new LibraryListSortComparator(this));
            adapter.finishLoading();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Kept apart from the parsing block so the view and the empty notice are refreshed even
        // when the response could not be parsed.
        try {

            adapter.notifyDataSetChanged();
            updateNoDataView();
        } catch (Exception e) {
        }
    }

    DatabaseHelper database;

    public String getLibraryJson() {
        return database.queryFiltered("library", "category_id", categoryId, 0, 0).toString();
    }

    void updateNoDataView() {
        try {
            // getItemCount includes the footer, so the notice shows only when there are no items
            // and the end has been reached.
            noDataView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noDataView = (TextView) findViewById(R.id.nodata);

        database = new DatabaseHelper(this);
        categoryId = getIntent().getStringExtra("id");
        String categoryTitle = getIntent().getStringExtra("category");
        if (!categoryTitle.isEmpty()) {
            setTitle(categoryTitle);
        }

        if (categoryId == null || categoryId.isEmpty()) {
            finish();
            return;
        }
        items = new ArrayList<LibraryItem>();
        items = LibraryItem.parseJson(getLibraryJson());
        Collections.sort(items, new LibraryListSponsoredComparator(this));

        apiClient = new ApiClient(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_library);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LibraryAdapter(this, items, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;

        apiClient.fetchSimple("https://agri-service.example/service_v2/get_library?library_id=" + categoryId + "&start=1&device_id=" + Utils.getAndroidId(this));
        // Set after the first request; until then the scroll listener does nothing, since it
        // checks for a listener first.
        adapter.setLoadMoreListener(new LoadMoreListener(this));
        updateNoDataView();

        Utils.trackScreen("Library , category = " + categoryTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
        }
        return true;
    }
}
