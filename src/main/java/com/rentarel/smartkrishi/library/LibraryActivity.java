/*
 * Shows agriculture library categories in a two-column grid. Categories cached in preferences
 * under library_CAT appear at once on create, while a request for fresh categories runs. onResult
 * replaces the list in place, saves the new array to the cache and refreshes the grid. While the
 * list is empty, the no-data view shows a loading or no-internet message, and the banner ad loads
 * only when the network is available.
 */
package com.rentarel.smartkrishi.library;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LibraryActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * After the grid's adapter is set, onResult changes this list in place with clear and addAll,
     * never by assigning a new list, and then notifies that adapter, which is built from this
     * activity.
     */
    List<LibraryCategory> libraries;
    RecyclerView recyclerView;
    ApiClient networkRequest;
    PreferenceStore localStore;
    TextView noDataView;

    @Override
    public void onResult(String url, String response) {
        try {
            // An empty reply leaves both the shown categories and the cache untouched.
            if (response.isEmpty())
                return;
            JSONObject jsonObject = new JSONObject(response);
            // A reply without the array, such as an error, keeps the categories shown.
            JSONArray array = jsonObject.getJSONArray("category");
            libraries.clear();
            libraries.addAll(LibraryCategory.fromJsonArray(array));
            // The raw array is cached so that the next onCreate can show these categories before
            // the network replies.
            localStore.putString("library_CAT", array.toString());
            recyclerView.getAdapter().notifyDataSetChanged();
            // After a successful load the no-data text is shown only if the reply held no
            // categories.
            setEmptyMessage(getString(R.string.nodata));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    void setEmptyMessage(String message) {
        try {
            noDataView.setText(message);
            // The text is always set, but it is visible only while the list is empty. For example,
            // 0 categories shows it and 3 categories hide it.
            if (libraries.size() == 0)
                noDataView.setVisibility(View.VISIBLE);
            else noDataView.setVisibility(View.GONE);
        } catch (Exception e) {
            noDataView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_library);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.agriculture_library);
        localStore = new PreferenceStore(this);
        networkRequest = new ApiClient(this, this);
        noDataView = findViewById(R.id.nodata);
        libraries = new ArrayList<>();
        Utils.log("Library " + localStore.getString("library_CAT"));
        // The list is replaced only when a cached value exists; otherwise it stays the empty list
        // created above.
        if (localStore.hasKey("library_CAT"))
            libraries = LibraryCategory.fromJsonString(localStore.getString("library_CAT"));

        recyclerView = (RecyclerView) findViewById(R.id.rv_library);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CategoryAdapter(this));
        // The fetch runs on every create, even with cached categories, so the grid always ends
        // with the server's list when the request succeeds.
        networkRequest.fetch("https://api.example/smartkrishi/service_v2/get_library_category?device_id=" + Utils.getAndroidId(this));
        // Loading or no-internet is chosen only when nothing is cached, depending on whether the
        // network is available. With cached categories the empty view is hidden at once.
        if (libraries.size() == 0)
            setEmptyMessage(getString(Utils.isNetworkAvailable(this) ? R.string.loading : R.string.nointernet));
        else
            noDataView.setVisibility(View.GONE);
        Utils.trackScreen("Libraryactivity");
        AdView adView = findViewById(R.id.adView);
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else adView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ones not matched above, so none falls through to
        // the default handling.
        return true;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        /**
         * Takes the category's title and icon from the row's name and image views.
         */
        public CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.image);
        }
    }
}
