package com.rentarel.smartkrishi.professionalagro;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Tabbed screen with one page per entry of R.array.bktab.
 */
public class ProfessionalAgriculture extends AppCompatActivity {

    private TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_agriculture);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.bk);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // Remembers the selected tab; it indexes the category used when counting views and
        // posting comments.
        MainApplication.selectedTab = 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainApplication.selectedTab = position;
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        Utils.trackScreen("Byabasayik krishi");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ads are requested only when a network is available. Otherwise the banner is removed from
        // the layout.
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The tab count and titles both come from R.array.bktab, so getCount and getPageTitle always
     * agree. The pages follow R.array.bkcat's order.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        String[] titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.bktab);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * The pager calls this when it builds a page for a position, which can include
         * neighbouring pages, not on every tab switch.
         */
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 5 map to fixed fragments. Any other position falls back to
            // FruitFragment, so adding titles without a matching case repeats the first tab.
            switch (position) {
                case 0:
                    return new FruitFragment();

                case 1:
                    return new VegetableListFragment();

                case 2:
                    return new LivestockFragment();

                case 3:
                    return new HerbFragment();

                case 4:
                    return new FoodGrainFragment();
                case 5:
                    return new CashCropFragment();

                default:
                    return new FruitFragment();
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
