/*
 * Shows a paged list of contacts for one category, whose id and title come from the launching
 * intent. loadContacts advances page and queues a request that ContactListCallback handles with
 * this activity. The adapter's load-more listener calls loadContacts again for later pages.
 * updateEmptyState refreshes the district choices behind the floating button and toggles the
 * no-data text. Picking a district shows a new filtered adapter, and picking All puts the paging
 * adapter back.
 */
package com.rentarel.smartkrishi.helvetas;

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
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.StakeHolders;
import com.rentarel.smartkrishi.stakeholder.AdapterStakeHolder;

import java.util.ArrayList;
import java.util.List;

public class HelvetasContactListActivity extends BaseActivity {

    /**
     * Starts at 0, so the first request asks for page 1.
     */
    int page=0;

    RecyclerView rvDocuments;
    TextView nodata;
    FloatingActionButton fab;
    AdapterStakeHolder adapter;
    String categoryId="";

    private ApiInterface apiService;
    /**
     * contacts backs the paging adapter created in onCreate. filteredContacts is replaced on every
     * district choice.
     */
    List<StakeHolders> contacts,filteredContacts;

    /**
     * The match ignores case, and each contact's district must be non-null or equalsIgnoreCase
     * throws.
     */
    private void filterByDistrict(CharSequence districtName) {
        filteredContacts=new ArrayList<>();
        for(StakeHolders stakeHolders : contacts){
            if(stakeHolders.getDistrict().equalsIgnoreCase(districtName.toString())){
                filteredContacts.add(stakeHolders);
            }
        }

        // A separate adapter over the filtered copy is shown. The paging adapter and contacts stay
        // untouched, so choosing All can restore them as they were.
        AdapterStakeHolder adapter = new AdapterStakeHolder(HelvetasContactListActivity.this,filteredContacts,rvDocuments);
        adapter.setLoaded();
        adapter.setNoMoreData();
        rvDocuments.setAdapter(adapter);
    }

    /**
     * Rebuilds the district choices from the contacts held now before checking whether the list is
     * empty.
     */
    final void updateEmptyState() {
        showDistrictDialog();
        // With no contacts, the adapter is told that loading is done and there is no more data,
        // then redrawn. The message replaces "Loading....".
        if(contacts.size()==0){
            adapter.setLoaded();
            adapter.setNoMoreData();
            adapter.notifyDataSetChanged();
            nodata.setText("No data available");
            nodata.setVisibility(View.VISIBLE);
        }else {
            nodata.setVisibility(View.GONE);
        }


    }
    public void showDistrictDialog(){
        // items is captured when this method runs, so districts from pages loaded later appear
        // only after it runs again.
        final CharSequence[] items=getDistrictNames();
        fab.setOnClickListener(v->{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select District")
                    .setSingleChoiceItems(items, -1, (dialog, which) -> {
                        // Index 0 is the "All" entry that getDistrictNames puts first. It restores
                        // the paging adapter field, not a filtered one.
                        if(which == 0){
                            rvDocuments.setAdapter(this.adapter);
                        }else {
                            filterByDistrict(items[which]);
                        }

                        dialog.dismiss();
                    })
                    .show();
        });
    }

    public  void loadContacts(){
        // Page counts requests sent; a failed request takes its page back.
        page+=1;
        Utils.log("ID "+categoryId);
        apiService.getHelvetasContacts(Utils.getAndroidId(this),page,categoryId).enqueue(new ContactListCallback(this));
    }

    /**
     * Keeps the districts in first-seen order with duplicates removed, then prepends "All":
     * districts A, B, A give [All, A, B]. Duplicates are matched by exact equals, so "a" and "A"
     * stay separate even though the filter treats them alike.
     */
    public  CharSequence[] getDistrictNames() {
        List<CharSequence> districts = new ArrayList<>();
        for (int i = 0; i <contacts.size() ; i++) {
            if (!districts.contains(contacts.get(i).getDistrict())) {
                districts.add(contacts.get(i).getDistrict());
            }
        }
        districts.add(0,"All");
        return districts.toArray(new CharSequence[districts.size()]);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_document);
        // bind must run before rvDocuments, nodata or fab is used, because only the binder assigns
        // them.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // contacts must exist before the adapter below is built over it, or getDistrictNames reads
        // it.
        contacts=new ArrayList<StakeHolders>();
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        setTitle(getIntent().getStringExtra("category"));
        categoryId=getIntent().getStringExtra("id");
        rvDocuments.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterStakeHolder(this,contacts,rvDocuments);
        // Each load-more request from the adapter runs loadContacts, which advances page.
        adapter.setLoadMoreListener(this::loadContacts);
        rvDocuments.setAdapter(adapter);
        nodata.setText("Loading....");
        loadContacts();
        fab.show();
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
