/*
 * Shows market prices as swipeable tabs: a MarketPagerAdapter supplies the pages to the ViewPager,
 * and the TabLayout is bound to that pager so that tabs and pages stay in step.
 */
package com.rentarel.smartkrishi.marketprice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.marketprice.tabs.MarketPagerAdapter;

public class BajarBhauActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajar_bhau);
        getSupportActionBar().setTitle(R.string.market_price);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MarketPagerAdapter marketPagerAdapter = new MarketPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(marketPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This must run after the pager has its adapter, because the tabs are built from the
        // adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow just closes this screen rather than navigating to a parent screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
