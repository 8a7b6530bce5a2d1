/*
 * Lists RIMS about-us entries fetched from the server. onCreate sets up a vertical list with
 * dividers, shows a loading text in nodata and queues getAboutUs with the device's Android ID.
 * AboutCallback receives this activity and handles the answer; the list and nodata fields are
 * package-private, so the same package's code can reach them.
 */
package com.rentarel.smartkrishi.rims;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Shows the RIMS about-us content as a list; AboutCallback fills it.
 */
public class RimsAboutUsActivity extends AppCompatActivity {

    RecyclerView rimsAbout;
    TextView nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rims_about_us);
        rimsAbout = findViewById(R.id.rims_about);
        nodata = findViewById(R.id.nodata);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_about_us));
        rimsAbout.setLayoutManager(new LinearLayoutManager(this));
        rimsAbout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Nothing is cached on this screen, so this text stays until the response handling changes
        // it.
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
        // enqueue returns at once and runs the call in the background, so onCreate never waits on
        // the network.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getAboutUs(Utils.getAndroidId(this))
                .enqueue(new AboutCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item still goes on to the superclass, and its result
        // is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
