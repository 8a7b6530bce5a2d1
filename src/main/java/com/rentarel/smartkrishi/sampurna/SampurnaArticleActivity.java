/*
 * Article-category grid for the Sampurna section, on the Helvetas document layout. onCreate fills
 * categories from the preference cache when one is present, attaches ArticleCategoryAdapter and
 * queues getSampurnaDocumentCategory with the device's Android ID. ArticleCategoryCallback
 * receives the answer with the activity. updateEmptyView then either shows "No data available" or
 * hides nodata, depending on the adapter's item count.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.DocumentCategory;
import com.rentarel.smartkrishi.pojo.DocumentCategoryResponse;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of article categories, two per row: the copy cached under "sampurna_article_category" at
 * once, then the server's, which ArticleCategoryCallback shows and caches.
 */
public class SampurnaArticleActivity extends AppCompatActivity {

    RecyclerView rvCategory;
    TextView nodata;
    /**
     * Starts as an empty list and is replaced by the cached one when it exists, so it is never
     * null after onCreate.
     */
    List<DocumentCategory> categories;
    PreferenceStore prefs;

    /**
     * The count comes from the adapter, not from the categories list.
     */
    final void updateEmptyView() {
        // The adapter must already be attached. onCreate attaches it before queueing the request,
        // so code that runs on the response finds it.
        if (rvCategory.getAdapter().getItemCount() == 0) {
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        rvCategory = findViewById(R.id.rv_category);
        nodata = findViewById(R.id.nodata);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.sampurna_articles));
        prefs = new PreferenceStore(this);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        categories = new ArrayList<>();
        if (prefs.hasKey("sampurna_article_category")) {
            // The cache holds the whole DocumentCategoryResponse, and only its category list is
            // kept. Without a cache the list stays empty.
            categories = new Gson().fromJson(prefs.getString("sampurna_article_category"), DocumentCategoryResponse.class).getCategory();
        }
        // The shared layout carries a floating button that this screen does not use.
        findViewById(R.id.fab).setVisibility(View.GONE);
        // The adapter is attached before the request is queued, so updateEmptyView, which
        // dereferences getAdapter, has an adapter whenever the answer arrives.
        rvCategory.setAdapter(new ArticleCategoryAdapter(this));
        // Only the text is set here; nodata's visibility stays as the layout has it until
        // updateEmptyView runs.
        nodata.setText("Loading....");
        // Always sent, whether or not a cache was shown.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getSampurnaDocumentCategory(Utils.getAndroidId(this))
                .enqueue(new ArticleCategoryCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
