/*
 * Shows the documents of one category, taken from the local database and refreshed page by page
 * from the server. onCreate fills the list from stored rows and asks for page 1. Each reply is
 * upserted into the documents table, the list is rebuilt from the stored rows of the category, and
 * page moves on. Later pages are asked for by DocumentListLoadMoreListener, and the adapter's
 * loading and noMoreData flags decide whether scrolling may ask again.
 */
package com.rentarel.smartkrishi.documents;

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
import com.rentarel.smartkrishi.pojo.Documents;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentListActivity extends AppCompatActivity implements ResponseCallback {

    DocumentsAdapter adapter;
    RecyclerView recyclerView;
    List<Documents> documents;
    DatabaseHelper database;
    ApiClient httpRequest;
    /**
     * Number sent as start in the next load-more request; it starts at 1 and grows only after a
     * non-empty reply.
     */
    int page = 1;
    String categoryId = "";
    TextView noDataView;

    @Override
    public void onResult(String key, String response) {

        Utils.log(response);

        JSONArray array;
        try {
            JSONObject object = new JSONObject(response);

            array = object.getJSONArray("document");
            for (int i = 0; i < array.length(); i++) {
                JSONObject t = array.getJSONObject(i);
                // Rows are matched by id: a new id is inserted and a known one has its other
                // fields overwritten, so a repeated page adds no duplicates.
                if (!database.recordExists("documents", t.optString("id"))) {
                    // The sample object given to jsonKeys has the same fields that the update
                    // branch writes, plus id.
                    database.insertRow("documents", t, database.jsonKeys(
                            "{\n" +
                                    "      \"id\": \"3\",\n" +
                                    "      \"cat_id\": \"1\",\n" +
                                    "      \"category\": \"Thesis and Project Reports\",\n" +
                                    "      \"doc_name\": \"Adding More Value with ICT tools\",\n" +
                                    "      \"writer_name\": \"John Doe\",\n" +
                                    "      \"details\": \"dadadasdsaszdkjsh cssjkdexahkaj dfkjdjknwlk\",\n" +
                                    "      \"file_url\": \"https://files.example/smart-krishi/assets/docs/AddingmorevaluewithnewICTtools._.docx.docx\"\n" +
                                    "    }"));

                    Utils.log("Added  = " + t);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("doc_name", t.optString("doc_name"));
                    cv.put("cat_id", t.optString("cat_id"));
                    cv.put("category", t.optString("category"));
                    cv.put("writer_name", t.optString("writer_name"));
                    cv.put("details", t.optString("details"));
                    cv.put("file_url", t.optString("file_url"));
                    // The id is quoted by sqlEscapeString before it goes into the where clause.
                    database.updateRows("documents", "id=" + DatabaseUtils.sqlEscapeString(t.optString("id")), cv);
                }
            }

            // A page shorter than 10 rows is taken as the last one: 7 rows end paging, while 10
            // rows keep the loading row and allow another request.
            if (array.length()==0 || array.length()< 10) {
                adapter.onLoadComplete();
                adapter.markNoMoreData();
            }

            if (array != null && array.length() > 0) {
                page++;
                Utils.log("Length > 0 ");
            }


            // add data to adapter
            documents.clear();
            // The list is rebuilt from the database rather than appended to, so it holds every
            // stored row of the category, including rows saved on earlier visits.
            documents.addAll(Documents.getDocumentsList(getDocumentsJson()));
            adapter.onLoadComplete();
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON or lacks the document array ends paging, so the
            // loading row goes away and scrolling stops asking.
            adapter.onLoadComplete();
            adapter.markNoMoreData();
        }

        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        updateNoDataView();
    }

    public String getDocumentsJson() {
        return database.queryFiltered("documents", "cat_id", categoryId
                , 0, 0).toString();

    }

    /**
     * getItemCount counts the loading row until markNoMoreData, so this view shows only when no
     * documents are stored and paging has ended.
     */
    void updateNoDataView() {
        noDataView.setVisibility(
                (adapter.getItemCount() <= 0) ? View.VISIBLE : View.GONE
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataView = (TextView) findViewById(R.id.nodata);
        database = new DatabaseHelper(this);
        // Filled by CategoryClickListener; without an id nothing can be queried, so the screen
        // closes.
        categoryId = getIntent().getStringExtra("id");
        String category = getIntent().getStringExtra("category");
        if (!category.isEmpty()) setTitle(category);

        if (categoryId == null || categoryId.isEmpty()) {
            finish();
            return;
        }

        documents = new ArrayList<>();
        //load documents from db
        documents = Documents.getDocumentsList(getDocumentsJson());
        httpRequest = new ApiClient(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DocumentsAdapter(this, documents, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first request counts as a pending load, so the first layout does not ask for start=1
        // again.
        adapter.loading = true;


        httpRequest.fetchSimple("https://api.example/smartkrishi/service_v2/get_document?category_id=" + categoryId + "&start=1&device_id=" + Utils.getAndroidId(this));

        // Later pages come from the scroll listener through this callback, which sends page
        // instead of a fixed start.
        adapter.setLoadMoreListener(new DocumentListLoadMoreListener(this));
        updateNoDataView();


        Utils.trackScreen("Documents , category = " + category);


    }

    /**
     * Every menu item is reported as handled; only the up button acts, by closing the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }
}
