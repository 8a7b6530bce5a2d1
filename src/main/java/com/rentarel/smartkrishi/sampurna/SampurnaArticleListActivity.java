/*
 * Paged list of articles for one Sampurna category. loadArticles is the only place requests go out
 * from: onCreate calls it once, and ArticleAdapter calls it through its load-more listener for
 * each further page. Each call advances page before the request. The articles list is created
 * here, and the same instance is passed to the adapter. ArticleListCallback receives each response
 * with the activity, and updateEmptyView handles the case where the list ends up empty.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.ArticleResponse;
import com.rentarel.smartkrishi.pojo.Articles;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged articles of one category, chosen by the "id" and "category" extras. The first page cached
 * for the category shows at once; the server's first page replaces it.
 */
public class SampurnaArticleListActivity extends AppCompatActivity {

    /**
     * Page of the last request; the first request asks for page 1.
     */
    int page = 0;
    /**
     * Set from the "id" extra in onCreate and used in both the cache key and every request. If the
     * extra is missing it is null, and string concatenation writes that as "null" in the key.
     */
    String categoryId = "";
    List<Articles> articles;
    ArticleAdapter adapter;
    PreferenceStore prefs;
    RecyclerView rvDocuments;
    TextView nodata;
    private ApiInterface api;

    final void updateEmptyView() {
        // An empty list also ends the adapter's loading state and hides load-more before the
        // redraw, and only then is the empty text shown.
        if (articles.size() == 0) {
            adapter.finishLoading();
            adapter.hideLoadMore();
            adapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    public void loadArticles() {
        // The page is incremented before the call. Starting from 0, the first request asks for
        // page 1, and the next load-more asks for page 2.
        page++;
        api.getSampurnaDocuments(Utils.getAndroidId(this), page, categoryId).enqueue(new ArticleListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        rvDocuments = findViewById(R.id.rv_category);
        nodata = findViewById(R.id.nodata);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        prefs = new PreferenceStore(this);
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        setTitle(getIntent().getStringExtra("category"));
        categoryId = getIntent().getStringExtra("id");
        articles = new ArrayList<>();
        // Each category has its own cache entry; for example, id "7" reads the key
        // "sampurna_article_list7".
        if (prefs.hasKey("sampurna_article_list" + categoryId)) {
            // addAll fills the list instance that the adapter receives below, rather than
            // replacing it.
            articles.addAll(new Gson().fromJson(prefs.getString("sampurna_article_list" + categoryId), ArticleResponse.class).getArticles());
        }
        findViewById(R.id.fab).setVisibility(View.GONE);
        rvDocuments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleAdapter(this, articles, rvDocuments);
        adapter.setLoadMoreListener(this::loadArticles);
        rvDocuments.setAdapter(adapter);
        // Only the text is set; visibility is left to updateEmptyView.
        nodata.setText("Loading....");
        // Sends the first request, for page 1, while any cached articles are already in the list.
        loadArticles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
