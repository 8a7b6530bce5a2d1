/*
 * Hosts the category tabs. onCreate builds a RogKiraPresenterImpl over a new RogKiraRepository and
 * asks it to refresh and then to load categories. When showCategories arrives, the list is
 * reversed and given to a CategoryPagerAdapter, which drives a ViewPager with TabLayout tabs. A
 * ProgressDialog signals category loading. Errors and messages are shown as toasts, and the
 * item-list and general loading callbacks do nothing on this screen.
 */
package com.rentarel.smartkrishi.rogkira;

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
import com.rentarel.smartkrishi.pojo.RogKira;
import com.rentarel.smartkrishi.util.Utils;

import java.util.Collections;
import java.util.List;

public class RogKiraActivity extends BaseActivity implements RogKiraView {

    /**
     * This field is static, so all instances of this activity share it, and each onCreate replaces
     * it with a new presenter.
     */
    static RogKiraPresenter presenter;
    ViewPager mViewPager;
    Toolbar toolbar;
    TabLayout tabLayout;
    CategoryPagerAdapter pagerAdapter;
    ProgressDialog progressDialog;

    @Override
    public void showCategories(List<Category> categories) {
        // Collections.reverse changes the caller's list in place. The caller sees the new order
        // too, and the last category received becomes the first tab.
        Collections.reverse(categories);
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        mViewPager.setAdapter(pagerAdapter);
        // Builds one tab per page of the adapter just installed and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showRogKira(List<RogKira> rogKiras, int position) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void showRefreshing() {
        // This is the only place progressDialog is assigned. showCategoryLoading and
        // hideCategoryProgress use it without a null check, so this method must run before either
        // of them. The dialog is created here but not shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
    }

    @Override
    public void showMessage(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void hideCategoryProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCategoryLoading() {
        progressDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rog_kira);
        ButterKnife.bind(this);
        // toolbar is non-null only because ButterKnife.bind ran on the line before. The action bar
        // calls that follow depend on this line setting it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setTitle("रोग किरा विवरण");
        // onCreate calls refresh() before loadCategories(). The presenter reports back through the
        // RogKiraView methods of this activity.
        presenter = new RogKiraPresenterImpl(new RogKiraRepository(), this);
        presenter.refresh();
        presenter.loadCategories();
        Utils.trackScreen("Rogkira");
        afterCreate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This uses the static presenter, which is the one the most recent onCreate created.
        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen. The event
        // still passes on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
