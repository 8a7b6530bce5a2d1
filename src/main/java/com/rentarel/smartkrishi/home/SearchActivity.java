/*
 * Runs one keyword search within a single category and lists the matches. onCreate reads the
 * query, category and display name from the intent. If a network is available it posts them to the
 * search service, and the reply arrives in onResult. onResult picks the parser and adapter by
 * category, and marks each adapter complete at once because the reply is the whole result set. It
 * ends by deciding whether the no-data message stays visible.
 */
package com.rentarel.smartkrishi.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.farmlocator.FarmAdapter;
import com.rentarel.smartkrishi.farmlocator.Farms;
import com.rentarel.smartkrishi.library.LibraryAdapter;
import com.rentarel.smartkrishi.library.LibraryItem;
import com.rentarel.smartkrishi.news.NewsAdapter;
import com.rentarel.smartkrishi.pojo.Documents;
import com.rentarel.smartkrishi.pojo.News;
import com.rentarel.smartkrishi.documents.DocumentsAdapter;
import com.rentarel.smartkrishi.professionalagro.ByabasayikKrishi;
import com.rentarel.smartkrishi.professionalagro.ByabasayikKrishiAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements ResponseCallback {

    ApiClient apiClient;
    String category;
    String categoryName;
    String query;
    TextView noDataView;
    RecyclerView resultsView;

    final String[] categories = {"falful", "tarkari", "pashupalan", "jadibuti", "khadhhyanna", "nagade", "farm",
            "library", "news", "document"};

    @Override
    public void onResult(String urlKey, String result) {
        Utils.log("Result - " + result);
        try {
            JSONObject object = new JSONObject(result);
            // Only a status of exactly "success" shows results. Any other or missing status sets
            // the no-data text and shows the server's msg in a snackbar.
            if (object.optString("status").equals("success")) {
                // A category outside these ten cases sets no adapter, so the count check after the
                // try has nothing to inspect.
                switch (category) {
                    // These six categories share one list type and adapter, handled in
                    // showProfessionalAgro.
                    case "falful":
                    case "tarkari":
                    case "pashupalan":
                    case "jadibuti":
                    case "khadhhyanna":
                    case "nagade":
                        showProfessionalAgro(object);
                        break;
                    case "farm":
                        // Each branch reads the JSON array whose key equals the category string.
                        // For example, a "farm" search expects its results under "farm".
                        List<Farms> farmsList = Farms.parseList(object.optJSONArray(category));
                        FarmAdapter farmAdapter = new FarmAdapter(this, farmsList, resultsView);
                        // The end-reached and finish-loading calls run before the adapter is
                        // attached. This activity never asks for a later page; one reply is all it
                        // handles.
                        farmAdapter.setEndReached();
                        farmAdapter.finishLoading();
                        resultsView.setAdapter(farmAdapter);
                        break;

                    case "library":
                        List<LibraryItem> items = LibraryItem.parseArray(object.optJSONArray(category));
                        LibraryAdapter libraryAdapter = new LibraryAdapter(this, items, resultsView);
                        libraryAdapter.setEndReached();
                        libraryAdapter.finishLoading();
                        resultsView.setAdapter(libraryAdapter);
                        break;

                    case "news":
                        List<News> newses = News.getNewsList(object.optJSONArray(category));
                        NewsAdapter newsAdapter = new NewsAdapter(this, newses, resultsView);
                        newsAdapter.setReachedEnd();
                        newsAdapter.finishLoading();
                        resultsView.setAdapter(newsAdapter);
                        break;

                    case "document":
                        List<Documents> documentses = Documents.getDocumentsList(object.optJSONArray(category));
                        DocumentsAdapter documentsAdapter = new DocumentsAdapter(this, documentses, resultsView);
                        // The documents adapter takes the same two closing steps under the names
                        // markNoMoreData and onLoadComplete.
                        documentsAdapter.markNoMoreData();
                        documentsAdapter.onLoadComplete();
                        resultsView.setAdapter(documentsAdapter);
                        break;
                }
            } else {
                noDataView.setText("No data available for keyword " + query + " in category " + categoryName + ".");
                noDataView.setVisibility(View.VISIBLE);
                // The snackbar is anchored on the no-data view itself.
                Utils.showSnackbar(findViewById(R.id.nodata), object.optString("msg"));
            }
        } catch (JSONException e) {
            // Unparseable JSON gets the same message, but no snackbar, because no msg field could
            // be read.
            noDataView.setText("No data available for keyword " + query + " in category " + categoryName + ".");
            noDataView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
        // Runs after every outcome. If an adapter was attached and reports items, the message is
        // hidden. If it reports 0 items, the no-data text is shown. With no adapter, the text set
        // earlier stays as it is.
        if (resultsView.getAdapter() != null) {
            if (resultsView.getAdapter().getItemCount() > 0)
                noDataView.setVisibility(View.GONE);
            else {
                noDataView.setText("No data available for keyword " + query + " in category " + categoryName + ".");
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the list from the array keyed by the current category field, then closes loading with
     * markEndReached and resetLoading before attaching.
     */
    void showProfessionalAgro(JSONObject object) {
        List<ByabasayikKrishi> krishiList = ByabasayikKrishi.parseList(object.optJSONArray(category));
        ByabasayikKrishiAdapter adapter = new ByabasayikKrishiAdapter(this, krishiList, resultsView);
        adapter.markEndReached();
        adapter.resetLoading();
        resultsView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiClient = new ApiClient(this,this);
        query = getIntent().getStringExtra("query");
        category = getIntent().getStringExtra("category");
        categoryName = getIntent().getStringExtra("cat_name");
        setTitle(query);
        resultsView = (RecyclerView) findViewById(R.id.rv_library);
        resultsView.setLayoutManager(new LinearLayoutManager(this));
        noDataView = (TextView) findViewById(R.id.nodata);
        HashMap<String, String> params = new HashMap<>();
        // Without a network, only the no-internet text is set and no request is sent, so onResult
        // never runs and the params map stays empty.
        if (!Utils.isNetworkAvailable(this)) {
            noDataView.setText(getString(R.string.nointernet));
        } else {
            noDataView.setText(getString(R.string.loading));
            // The service receives category, device id and query. The results array in the reply
            // must use the same key as the category sent here.
            params.put("category", category);
            params.put("device_id", Utils.getAndroidId(this));
            params.put("search", query);
            apiClient.post("https://service.example/service_v2/search", params);
        }
    }
}
