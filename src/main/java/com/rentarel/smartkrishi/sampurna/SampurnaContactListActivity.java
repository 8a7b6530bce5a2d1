/*
 * Shows the stakeholder contacts of one category, loaded from the server page by page, with a
 * floating button to filter them by district. onCreate reads the title and category id from the
 * Intent, makes loadContacts the adapter's load-more listener, and requests page 1. Each
 * loadContacts call increments page and hands this activity to a ContactListCallback. The district
 * dialog swaps adapters: a new AdapterStakeHolder without paging over a filtered copy, or the
 * original paged adapter for "All". updateNoDataView rebuilds the district choices from the
 * contacts loaded so far.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.StakeHolders;
import com.rentarel.smartkrishi.stakeholder.AdapterStakeHolder;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SampurnaContactListActivity extends BaseActivity {
    /**
     * The last page requested; it starts at 0, so the first loadContacts asks for page 1.
     */
    int page = 0;
    AdapterStakeHolder adapter;
    /**
     * stakeHolders backs the paged adapter; filteredStakeHolders is rebuilt on every district
     * choice.
     */
    List<StakeHolders> stakeHolders, filteredStakeHolders;
    private ApiInterface api;
    RecyclerView rvDocuments;
    TextView nodata;
    FloatingActionButton fab;
    String categoryId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        // Fills rvDocuments, nodata and fab, which every line below uses.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        stakeHolders = new ArrayList<>();
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        setTitle(getIntent().getStringExtra("category"));
        // getStringExtra returns null when the "id" extra is missing.
        categoryId = getIntent().getStringExtra("id");
        rvDocuments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterStakeHolder(this, stakeHolders, rvDocuments);
        // Scrolling near the end calls loadContacts again for the next page.
        adapter.setLoadMoreListener(this::loadContacts);
        rvDocuments.setAdapter(adapter);
        nodata.setText("Loading....");
        // Page 1 is requested here directly; later pages come through the adapter's listener.
        loadContacts();
        fab.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    private void filterByDistrict(CharSequence district) {
        filteredStakeHolders = new ArrayList<>();
        for (StakeHolders stakeHolder : stakeHolders) {
            // The comparison ignores case; each contact's district must be non-null for
            // equalsIgnoreCase to be called.
            if (stakeHolder.getDistrict().equalsIgnoreCase(district.toString())) {
                filteredStakeHolders.add(stakeHolder);
            }
        }
        // the filtered list is shown in full, without paging
        AdapterStakeHolder filteredAdapter = new AdapterStakeHolder(this, filteredStakeHolders, rvDocuments);
        filteredAdapter.setLoaded();
        filteredAdapter.setNoMoreData();
        rvDocuments.setAdapter(filteredAdapter);
    }


    /**
     * Rebuilds the district choices from the contacts loaded so far. If none are loaded, it stops
     * paging, removes the load-more row and shows the empty message.
     */
    final void updateNoDataView() {
        showDistrictDialog();
        if (stakeHolders.size() == 0) {
            adapter.setLoaded();
            adapter.setNoMoreData();
            adapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    public void showDistrictDialog() {
        // The choices are taken now and captured by the click listener, so contacts loaded later
        // appear only after this method runs again.
        CharSequence[] districts = getDistricts();
        fab.setOnClickListener(view -> new AlertDialog.Builder(SampurnaContactListActivity.this)
                .setTitle("Select District")
                .setSingleChoiceItems(districts, -1, (dialog, i) -> {
                    // the first entry ("All") restores the full, paged list
                    if (i == 0)
                        rvDocuments.setAdapter(adapter);
                    else
                        filterByDistrict(districts[i]);
                    // One tap both applies the choice and closes the dialog.
                    dialog.dismiss();
                })
                .show());
    }


    public void loadContacts() {
        // Incremented before the call, so the request carries the page being loaded, 1 on the
        // first call.
        page++;
        Utils.log("ID " + categoryId);
        api.getSampurnaContacts(Utils.getAndroidId(this), page, categoryId)
                .enqueue(new ContactListCallback(this));
    }

    /**
     * Collects distinct districts in the order first seen, then inserts "All" at index 0, so
     * dialog index i > 0 maps straight to districts[i]. Districts A, B, A give All, A, B.
     */
    public CharSequence[] getDistricts() {
        List<CharSequence> districts = new ArrayList<>();
        for (int i = 0; i < stakeHolders.size(); i++)
            if (!districts.contains(stakeHolders.get(i).getDistrict()))
                districts.add(stakeHolders.get(i).getDistrict());
        districts.add(0, "All");
        return districts.toArray(new CharSequence[districts.size()]);
    }
}
