/*
 * Lists farms of one category with paged loading, and can replace them with the farms nearest the
 * device. onCreate requests page 1, and each further page is requested when the adapter calls
 * onComplete. That request uses the page counter onResult raises after each non-empty reply.
 * onResult routes by URL prefix: "get_farm" replies are appended and end paging on failure, a
 * missing array or a short one; "get_nearest_farm" replies clear the list and mark it ended. A
 * granted location permission (request 115) starts the nearest search, and a denied one closes the
 * screen.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmLocatorActivity extends AppCompatActivity implements ResponseCallback, ApiCallback {

    RecyclerView farmList;
    FarmAdapter adapter;
    List<Farms> farms;
    String categoryId;
    ApiClient requester;
    /**
     * Number of the next page to request; starts at 1.
     */
    int page = 1;
    LocationCheckActivity locationHelper;
    TextView emptyView;
    FloatingActionButton fab;


    private void loadNearestFarms() {
        locationHelper = new LocationCheckActivity(this);
        if (locationHelper.canGetLocation()) {
            Utils.log("GPS="+locationHelper.getGpsStatus());
            Double lattude = locationHelper.getLatitude();
            Double longitude = locationHelper.getLongitude();
            // The request goes out only when both coordinates are known; otherwise nothing
            // happens.
            if (lattude != null && longitude != null) {
                requester.fetchSimple("https://agro.example/app/service_v2/get_nearest_farm?latlng=" + lattude + "," + longitude + "&category_id=" + categoryId + "&device_id=" + Utils.getAndroidId(this));
                // Marked ended at once, since nearest results come in a single reply and are not
                // paged.
                adapter.setEndReached();
            }
        } else {
            locationHelper.showSettingsAlert();
        }
    }

    /**
     * The text shows only when nothing is loaded, but loading and paging end in every case.
     */
    private void showNoFarms() {
        emptyView.setText(getString(R.string.nofarm));
        emptyView
                .setVisibility(farms.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.finishLoading();
        adapter.setEndReached();
        adapter.notifyDataSetChanged();
    }

    //on load more api callback
    @Override
    public void onComplete() {
        // Uses the current counter: after page 1 returns farms, page is 2, so this asks for
        // start=2.
        requester.fetchSimple("https://agro.example/app/service_v2/get_farm?category_id=" + categoryId + "&start=" + page + "&device_id=" + Utils.getAndroidId(this));
    }

    //on respond
    @Override
    public void onResult(String requestUrl, String result) {
        if (requestUrl.startsWith("https://agro.example/app/service_v2/get_farm")) {
            try {
                Utils.log("Result = " + result);
                JSONObject main = new JSONObject(result);
                // A "failed" status ends paging. The no-farm text appears only if nothing was loaded
                // before.
                if (main.optString("status").equals("failed")) {
                    showNoFarms();
                    return;
                }
                // A reply without "farm" ends paging without changing the empty text.
                if (!main.has("farm")) {
                    adapter.finishLoading();
                    adapter.setEndReached();
                    adapter.notifyDataSetChanged();
                    return;
                }
                JSONArray farmArr = main.optJSONArray("farm");
                //if item is returned, increment page
                if (farmArr.length() > 0) {
                    page++;
                } else {
                    adapter.finishLoading();
                    adapter.setEndReached();
                }
                farms.addAll(Farms.parseList(farmArr));
                adapter.finishLoading();
                if (farms.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                }
                // Fewer than 10 items is taken as the last page; 7 farms raise page to 3 but mark
                // the list ended.
                if (farmArr.length() < 10) {
                    adapter.setEndReached();
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                adapter.finishLoading();
                adapter.setEndReached();
                adapter.notifyDataSetChanged();
            }
        } else if (requestUrl.startsWith("https://agro.example/app/service_v2/get_nearest_farm")) {
            try {
                Utils.log("Result = " + result);
                // Cleared before parsing, so a failed or empty reply leaves the list empty and the
                // no-farm text shows.
                farms.clear();
                if (result.length() == 0) {
                    showNoFarms();
                    return;
                }
                JSONObject main = new JSONObject(result);
                if (main.optString("status").equals("failed")) {
                    showNoFarms();
                    return;
                }
                // A reply without a farm array throws and is taken as no farms.
                JSONArray farmArr = main.getJSONArray("farm");
                if (farmArr.length() > 0) {
                    page++;
                }
                farms.addAll(Farms.parseList(farmArr));
                // The nearest list is never paged further.
                adapter.setEndReached();
                farmList.getAdapter().notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                showNoFarms();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_locator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyView = (TextView) findViewById(R.id.tv_load);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        farms = new ArrayList<>();

        categoryId = getIntent().getStringExtra("category_id");
        setTitle(getIntent().getStringExtra("category"));

        farmList = (RecyclerView) findViewById(R.id.rv_farmlocator);
        farmList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FarmAdapter(this, farms, farmList);
        farmList.setAdapter(adapter);

        requester = new ApiClient(this, this);
        // The first request asks for page 1. The list asks for no more until it arrives.
        requester.fetchSimple("https://agro.example/app/service_v2/get_farm?category_id=" + categoryId + "&start=" + page + "&device_id=" + Utils.getAndroidId(this));
        adapter.loading = true;

        // Set after the first request, so the adapter can call onComplete when more rows are
        // needed.
        adapter.setLoadMoreListener(this);

        fab.setOnClickListener(new SearchClickListener(this));

        //increase post count
        new ApiClient(this, new FarmLocatorPostListener(this)).fetch("https://agro.example/app/service_v2/count_views?device_id=" + Utils.getAndroidId(this)
                + "&category=farm&id=" + categoryId);

        // The request above was still sent; only the text reports the missing connection.
        if (!Utils.isNetworkAvailable(this)) {
            emptyView.setText(getString(R.string.nointernet));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 115 is handled; an empty grant array counts as denied.
        if (requestCode == 115) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadNearestFarms();
            } else {
                // Permission Denied
                Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access location data.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        }
    }
}
