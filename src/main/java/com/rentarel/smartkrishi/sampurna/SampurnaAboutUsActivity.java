/*
 * Sampurna's about-us screen, built on the RIMS about layout and the RIMS AdapterAbout. When a
 * cached copy exists, the list is filled from it before any network answer, so the loading text
 * shows only when nothing is cached. In both cases getSampurnaAboutUs is queued with the device's
 * Android ID, and this package's AboutCallback receives the response together with the activity.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.rims.AdapterAbout;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Shows the Sampurna about-us content: the copy cached under "about_sampurna" at once, then the
 * server's, which AboutCallback shows and caches.
 */
public class SampurnaAboutUsActivity extends AppCompatActivity {

    RecyclerView rimsAbout;
    TextView nodata;
    PreferenceStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rims_about_us);
        rimsAbout = findViewById(R.id.rims_about);
        nodata = findViewById(R.id.nodata);
        prefs = new PreferenceStore(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_about_us));
        rimsAbout.setLayoutManager(new LinearLayoutManager(this));
        rimsAbout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // hasKey checks only that the key is present; the stored text is parsed as it is.
        if (prefs.hasKey("about_sampurna")) {
            // Gson needs the full generic list type to build the elements, and AboutListTypeToken
            // supplies it.
            rimsAbout.setAdapter(new AdapterAbout(this, new Gson().fromJson(prefs.getString("about_sampurna"), new AboutListTypeToken(this).getType())));
        } else {
            // With a cache present, nodata keeps whatever state the layout gives it.
            nodata.setText("Loading...");
            nodata.setVisibility(View.VISIBLE);
        }
        // The request is sent even when the cache was shown, so the server's copy can replace the
        // cached list and refresh it.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getSampurnaAboutUs(Utils.getAndroidId(this))
                .enqueue(new AboutCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
