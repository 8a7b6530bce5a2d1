/*
 * Tabbed screen of stakeholder categories. A StakeHolderPresenterImpl is created over a new
 * repository with this activity as its view. refresh and loadCategories are called on it, and
 * showCategories builds the ViewPager tabs from the categories that come back. The progress dialog
 * is created in showLoading, shown by showEmptyState and dismissed by clearList. showLoading
 * therefore has to run before the other two.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.pojo.Category;
import com.rentarel.smartkrishi.pojo.StakeHolders;
import com.rentarel.smartkrishi.util.Utils;

import java.util.Collections;
import java.util.List;

public class StakeHolderActivity extends BaseActivity implements StakeHolderView {


    /**
     * Static, so every instance of this activity shares the field. Each onCreate replaces it with
     * a new presenter.
     */
    static StakeHolderPresenter presenter;
    ViewPager mViewPager;
    Toolbar toolbar;
    TabLayout tabLayout;
    ProgressDialog progressDialog;

    CategoryPagerAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rog_kira);
        // Fills mViewPager, toolbar and tabLayout. It must come before setSupportActionBar, which
        // needs the toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle("सहयोगी संस्थाहरु");

        presenter = new StakeHolderPresenterImpl(new StakeHolderRepositoryImpl(), this);
        presenter.refresh();
        presenter.loadCategories();

        finishSetup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static presenter lets go of this screen, so later callbacks leave it alone.
        presenter.onDestroy();
    }


    @Override
    public void showLoading() {
        // Only builds the dialog; nothing here shows it. Until this runs, showEmptyState and
        // clearList find progressDialog null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        Utils.showToast(this, message);
    }


    @Override
    public void showLoadMoreError(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void showStakeholders(List<StakeHolders> stakeHolders) {

    }

    @Override
    public void showCategories(List<Category> categories) {
        // Reverses the list passed in, in place, so [A, B, C] becomes tabs C, B, A. The caller's
        // list is changed too.
        Collections.reverse(categories);
        categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        mViewPager.setAdapter(categoryAdapter);
        // Tab titles come from the pager adapter, so the tabs follow the reversed order.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void clearList() {
        progressDialog.dismiss();
    }

    @Override
    public void showEmptyState() {
        progressDialog.show();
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
