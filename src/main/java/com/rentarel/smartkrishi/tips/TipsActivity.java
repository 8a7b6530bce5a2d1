/*
 * Shows tips in tabs, one per title in a string resource, each tab a fragment for one category.
 * Each fragment first fills its list from the local tips table, then fetches pages from the tips
 * service. Every response is upserted into the table by id, and the list is reloaded from the
 * table for its category. Paging runs through shared state: the fragment's page counter, the
 * adapter's loading and end flags, and a scroll listener that calls TipsRefreshListener, which
 * fetches the current page.
 */
package com.rentarel.smartkrishi.tips;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TipsPagerAdapter mSectionsPagerAdapter = new TipsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        // Track events
        Utils.trackScreen("Tipsactivity");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The banner ad is requested only with a network connection; otherwise it is hidden so it
        // takes no space.
        if (Utils.isNetworkAvailable(this)){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Lifecycle order matters: onCreateView sets categoryId, the list and the views, and
     * onActivityCreated then needs them to build the URL, the adapter and the first request.
     */
    public static class TipsFragment extends Fragment implements ResponseCallback {

        private TextView emptyView;
        private RecyclerView recyclerView;

        private List<Tip> tips;
        ApiClient tipsLoader;
        private DatabaseHelper database;

        public TipsFragment() {
        }

        public static TipsFragment newInstance(int sectionNumber) {
            TipsFragment fragment = new TipsFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        private TipsAdapter adapter;
        /**
         * Next page to request. It starts at 1 and advances only after a response with at least
         * one tip, so a later load-more asks for the page after the last non-empty one.
         */
        int page = 1;
        @Override
        public void onResult(String requestLink, String results) {
            Utils.log(results);
            try {
                JSONObject resultsObj = new JSONObject(results);

                if (resultsObj.has("tips")){
                    JSONArray recentArray = resultsObj.getJSONArray("tips");

                    for (int t = 0; t < recentArray.length(); t++) {
                        JSONObject tipObj = recentArray.getJSONObject(t);
                        // Rows are matched on id. An existing row gets its description and
                        // category updated, with the id escaped as an SQL literal, and a new id is
                        // inserted.
                        if (database.recordExists("tips", tipObj.optString("id"))) {
                            ContentValues recentValue = new ContentValues();
                            recentValue.put("description", tipObj.optString("description"));
                            recentValue.put("category", tipObj.optString("category"));
                            database.updateRows("tips", "id=" + DatabaseUtils.sqlEscapeString(tipObj.optString("id")), recentValue);
                        }else {
                            database.insertRow("tips", tipObj, database.jsonKeys("{\"id\":\"3\",\"category_id\":\"3\",\"category\":\"खाधान्न\",\"description\":\"aja bhaat mithyo thiyena\"}"));
                            Utils.log("Added  = " + tipObj);
                        }
                    }

                    // A page shorter than 10 is taken as the last one: 7 tips end paging, while 10
                    // keep the footer for another load.
                    if (recentArray.length() == 0 || recentArray.length() < 10) {
                        adapter.finishLoading();
                        adapter.setEndReached();
                    }
                    if (recentArray != null && recentArray.length() > 0) {
                        page++;
                        Utils.log("Length > 0 ");
                    }

                    // The list is rebuilt from the table rather than appended from the response,
                    // so it holds every cached tip for this category, old and new.
                    tips.clear();
                    tips.addAll(Tip.fromJson(loadCachedTips()));
                    Utils.log(loadCachedTips());
                    adapter.finishLoading();
                }else{
                    adapter.finishLoading();
                    adapter.setEndReached();
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.finishLoading();
                adapter.setEndReached();
            }
            try {
                adapter.notifyDataSetChanged();
            }catch (Exception e){}

            updateEmptyView();
        }

        public String loadCachedTips(){
            return database.queryFiltered("tips", "category_id", categoryId, 0, 0).toString();
        }

        /**
         * The adapter count includes the footer row until the end is reached, so the empty text
         * appears only after paging stops with no tips. For example, 0 tips with the end not
         * reached give a count of 1 and keep it hidden.
         */
        void updateEmptyView() {
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Set in onCreateView from the section number; it filters the cached tips and is sent as
         * tips_id in the request URL.
         */
        String categoryId = "";

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The URL is built without a start parameter, which is appended per request from page,
            // both here and in TipsRefreshListener.
            String requestURL = "https://agri-service.example/service_v2/get_tips?tips_id="+ categoryId + "&device_id=" + Utils.getAndroidId(getActivity());
            database = new DatabaseHelper(getActivity());
            // Cached tips show at once, before the network response arrives.
            tips.addAll(Tip.fromJson(loadCachedTips()));

            adapter = new TipsAdapter(getActivity(), tips, recyclerView);
            recyclerView.setAdapter(adapter);
            tipsLoader = new ApiClient(getActivity(), this);
            tipsLoader.fetch(requestURL+ "&start="+ page);
            // The list asks for no more until the first page arrives.
            adapter.loading = true;

            // The listener is set after the first fetch, and the scroll listener does nothing
            // until it exists.
            adapter.setLoadMoreListener(new TipsRefreshListener(this, requestURL));
            updateEmptyView();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tips, container, false);
            // The category comes from the fragment's arguments, so it is the same whenever the
            // pager re-creates this view.
            this.categoryId = String.valueOf(getArguments().getInt("section_number"));

            tips = new ArrayList<>();
            emptyView = (TextView) rootView.findViewById(R.id.nodata);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tips);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            return rootView;
        }
    }


    public class TipsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read when the adapter is built; the array length fixes the tab count, and each entry
         * titles the tab at that index.
         */
        String[] tabTitles = getResources().getStringArray(R.array.tips);

        public TipsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Tab position maps to section position + 1, so position 0 loads category 1.
            return TipsFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
