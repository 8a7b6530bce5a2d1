/*
 * Shows the contact categories in a two-column grid, loaded once from the server. It reuses the
 * contact-list layout but hides that layout's floating button. It fetches categories with the
 * device's Android id and passes this activity to a ContactCategoryCallback. updateNoDataView
 * switches between the empty message and the grid, based on the adapter's item count.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SampurnaContactsActivity extends AppCompatActivity {

    RecyclerView rvCategory;
    List<Category> categories;
    TextView nodata;
    private ApiInterface api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the contact list, which is why its fab is looked up and hidden below.
        setContentView(R.layout.activity_helvetas_document);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ButterKnife.bind(this);
        setTitle(getString(R.string.helvetas_stakeholders));
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 2));
        categories = new ArrayList<>();
        findViewById(R.id.fab).setVisibility(View.GONE);
        // The adapter gets only the activity; the categories list built above is not passed to it.
        rvCategory.setAdapter(new ContactCategoryAdapter(this));
        loadCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    final void updateNoDataView() {
        // The adapter's count is checked, not the categories list, so the empty message follows
        // what the grid actually shows.
        if (rvCategory.getAdapter().getItemCount() == 0) {
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    public void loadCategories() {
        // Shown until the callback decides between the grid and the empty message.
        nodata.setText("Loading....");
        api.getSampurnaContactCategory(Utils.getAndroidId(this))
                .enqueue(new ContactCategoryCallback(this));
    }
}
