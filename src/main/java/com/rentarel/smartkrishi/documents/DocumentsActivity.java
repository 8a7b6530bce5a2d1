/*
 * Lists document categories in a two-column grid. Categories saved in preferences under
 * "documents" are shown at once, and then a fresh list is requested; a reply that parses replaces
 * both the list and the saved copy. The adapter reads the categories field directly, and the
 * no-data text is shown only while that list is empty.
 */
package com.rentarel.smartkrishi.documents;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.pojo.DocumentCategory;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentsActivity extends AppCompatActivity implements ResponseCallback {
    RecyclerView recyclerView;
    /**
     * Shared with DocumentCategoryAdapter and CategoryClickListener, which read it by position, so
     * it must be changed in place and followed by notifyDataSetChanged.
     */
    List<DocumentCategory> categories;
    PreferenceStore cache;
    TextView noDataView;
    ApiClient httpRequest;

    @Override
    public void onResult(String key, String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            // A reply without the array, such as an error, keeps the categories shown.
            JSONArray array = jsonObject.getJSONArray("category");
            categories.clear();

            categories.addAll(DocumentCategory.getDocumentCategory(array));
            // The raw array is cached rather than the parsed list, so onCreate parses it again on
            // the next visit.
            cache.putString("documents", array.toString());
            recyclerView.getAdapter().notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called on success and on failure alike; the text is set but stays hidden unless the grid
        // is empty.
        showMessage("No data available");
    }

    void showMessage(String msg) {
        noDataView.setText(msg);
        noDataView.setVisibility((recyclerView.getAdapter().getItemCount() <= 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cache = new PreferenceStore(this);

        httpRequest = new ApiClient(this, this);
        noDataView = (TextView) findViewById(R.id.nodata);
        categories = new ArrayList<>();

        // Cached categories fill the grid before the request is made, so the screen has content
        // offline.
        if (cache.hasKey("documents"))
            categories.addAll(DocumentCategory.getDocumentCategory(cache.getString("documents")));

        recyclerView = (RecyclerView) findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new DocumentCategoryAdapter(this));

        httpRequest.fetch("https://api.example/smartkrishi/service_v2/get_document_category?device_id=" + Utils.getAndroidId(this));


        String message;
        // With cached categories this message stays hidden; it shows only for an empty grid, so a
        // first launch without network shows "No internet connection".
        if (Utils.isNetworkAvailable(this)) {
            message = "Loading...";
        } else {
            message = "No internet connection";
        }
        showMessage(message);

        Utils.trackScreen("Library activity");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Every menu item is reported as handled; only up closes the screen.
        return true;
    }

    /**
     * Holds the views of one category row; DocumentCategoryAdapter fills in the name and count
     * texts.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView docCountText, nameText;
        public ImageView imageView;

        public CategoryViewHolder(View view) {
            super(view);
            docCountText = (TextView) view.findViewById(R.id.doc_count);
            nameText = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
