/*
 * Paged list of stakeholders for one sub category, received as the "subCategory" extra. The
 * presenter drives the screen through the StakeHolderView callbacks. showLoading builds the list
 * and its AdapterStakeHolder, showStakeholders appends each page, and hideLoading marks the end.
 * The adapter calls onComplete, as the ApiCallback, to ask for the next page with the same sub
 * category id.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.pojo.StakeHolders;
import com.rentarel.smartkrishi.pojo.SubCategory;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StakeHolderListActivity extends BaseActivity implements StakeHolderView, ApiCallback {

    RecyclerView rvStakeHolders;
    TextView nodata;

    List<StakeHolders> stakeHolders;
    AdapterStakeHolder adapter;
    StakeHolderPresenter presenter;
    SubCategory subCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stake_holder_list);
        ButterKnife.bind(this);
        // A missing or absent extra yields null, which sends the activity to finish below.
        subCategory = (SubCategory) getIntent().getSerializableExtra("subCategory");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (subCategory == null) {
            finish();
        } else {
            setTitle(subCategory.getSub_category());
            presenter = new StakeHolderPresenterImpl(new StakeHolderRepositoryImpl(), this);
            presenter.refresh();
            // Loads the first page for this sub category; later pages come through onComplete.
            presenter.loadStakeholders(subCategory.getId());
        }
    }

    @Override
    public void showLoading() {

        // Must run before showStakeholders, because that method appends to this list. The
        // LinearLayoutManager is set before the adapter is built, since the adapter's constructor
        // reads it. Each call adds one more divider and replaces the list.
        stakeHolders = new ArrayList<>();
        rvStakeHolders.setLayoutManager(new LinearLayoutManager(this));
        rvStakeHolders.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new AdapterStakeHolder(this, stakeHolders, rvStakeHolders);
        // Hooks this activity to the adapter so onComplete can request more rows.
        adapter.setLoadMoreListener(this);
        rvStakeHolders.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        nodata.setVisibility(View.GONE);
        // Drops the adapter's footer row. With 0 items the count then becomes 0.
        adapter.setNoMoreData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        if (adapter != null) {
            // getItemCount includes the footer row. With no items and the footer still present the
            // count is 1, so nodata stays hidden and only the toast appears.
            if (adapter.getItemCount() == 0) {
                nodata.setText(message);
                nodata.setVisibility(View.VISIBLE);
            }
        }
        Utils.showToast(this, message);
    }

    @Override
    public void showLoadMoreError(String message) {
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                nodata.setText(message);
                nodata.setVisibility(View.VISIBLE);
            }
        }
        // Unlike showError, this reports the message in a Snackbar on the list.
        Utils.showSnackbar(rvStakeHolders, message);
    }

    @Override
    public void showStakeholders(List<StakeHolders> stakeHolders) {
        // Appends to the same list object the adapter holds, so existing rows stay. setLoaded then
        // clears the adapter's loading flag before the refresh.
        this.stakeHolders.addAll(stakeHolders);
        adapter.setLoaded();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategories(List<Category> categories) {
    }

    @Override
    public void clearList() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onComplete() {
        // Skips the request when onCreate finished early and never made a presenter.
        if (presenter != null && subCategory != null) {
            presenter.loadNextPage(subCategory.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No presenter exists when the activity finished early for a missing sub category.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Click on action bar to perform related action.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
