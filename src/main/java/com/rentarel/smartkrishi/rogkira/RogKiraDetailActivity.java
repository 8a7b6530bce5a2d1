/*
 * Shows the RogKira entries of one sub-category in a two-column grid. onCreate reads the
 * SubCategory from the "subCategory" extra and finishes if it is missing. It then titles the
 * screen with the sub-category's name and asks a new presenter to load items for its id. Results
 * come back through RogKiraView: showRogKira fills the grid with AdapterRogkira, while
 * showLoading, showError and hideLoading share one nodata text view for status. The category
 * callbacks are empty here.
 */
package com.rentarel.smartkrishi.rogkira;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.pojo.RogKira;
import com.rentarel.smartkrishi.pojo.SubCategory;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

public class RogKiraDetailActivity extends BaseActivity implements RogKiraView {
    SubCategory subCategory;
    RogKiraPresenter presenter;
    Toolbar toolbar;
    RecyclerView rvRogkira;
    TextView nodata;

    @Override
    public void showCategories(List<Category> categories) {

    }

    @Override
    public void showRogKira(List<RogKira> rogKiras, int position) {
        // Each call installs a new layout manager and adapter, so a later result fully replaces
        // the grid rather than adding to it.
        rvRogkira.setLayoutManager(new GridLayoutManager(this, 2));
        rvRogkira.setAdapter(new AdapterRogkira(this, rogKiras));
    }

    @Override
    public void hideLoading() {
        nodata.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // showLoading and showError write to the same view, so an error replaces the "Loading..."
        // text in place.
        nodata.setText(message);
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void showMessage(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void hideCategoryProgress() {

    }

    @Override
    public void showLoading() {
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategoryLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rog_kira_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        subCategory = (SubCategory) getIntent().getSerializableExtra("subCategory");
        // finish() does not end onCreate. The return stops the code below from dereferencing a
        // null sub-category.
        if (subCategory == null) {
            finish();
            return;
        }
        // Joining with "" turns a null name into the text "null" instead of passing null to
        // setTitle.
        setTitle("" + subCategory.getSub_category());
        presenter = new RogKiraPresenterImpl(new RogKiraRepository(), this);
        // Items are requested by the sub-category's id. They arrive later through this activity's
        // RogKiraView methods.
        presenter.loadRogKira(subCategory.getId());
        afterCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
