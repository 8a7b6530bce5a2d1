/*
 * Shows a two-column grid of document categories, loaded once when the screen is created.
 * loadCategories sets the loading text and queues the category request with the device id, passing
 * this activity to DocumentCategoryCallback. updateEmptyState shows the no-data text or hides it
 * based on the adapter's item count. The shared layout's floating button is hidden because this
 * screen has no filter.
 */
package com.rentarel.smartkrishi.helvetas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.DocumentCategory;

import java.util.ArrayList;
import java.util.List;

public class HelvetasDocumentActivity extends AppCompatActivity {


    RecyclerView rvCategory;
    TextView nodata;
    List<DocumentCategory> categories;
    private ApiInterface apiService;

    final void updateEmptyState() {
        // Reads the count from the installed adapter, so it depends on onCreate having set
        // HelvetasCategoryAdapter first.
        if (rvCategory.getAdapter().getItemCount() == 0) {
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.GONE);
        }
    }


    public  void loadCategories(){
        nodata.setText("Loading....");
        apiService.getHelvetasDocumentCategory(Utils.getAndroidId(this)).enqueue(new DocumentCategoryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // bind must come before rvCategory and nodata are used below.
        ButterKnife.bind(this);
        setTitle(getString(R.string.helvetas_doc));
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        rvCategory.setLayoutManager(new GridLayoutManager(this,2));
        categories=new ArrayList<>();
        findViewById(R.id.fab).setVisibility(View.GONE);
        // This adapter receives only this activity, and its count drives updateEmptyState.
        rvCategory.setAdapter(new com.rentarel.smartkrishi.helvetas.HelvetasCategoryAdapter(this));
        // Runs after the adapter is in place, so a response handled through updateEmptyState finds
        // an adapter to count.
        loadCategories();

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
