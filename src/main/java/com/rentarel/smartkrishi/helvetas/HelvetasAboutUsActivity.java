/*
 * Screen that shows the Helvetas About Us information in a vertical list with dividers. It binds
 * its views through ButterKnife, shows Loading... in the nodata view, and sends one Retrofit
 * request with the device's Android id. The response is handed to AboutCallback.
 */
package com.rentarel.smartkrishi.helvetas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;

public class HelvetasAboutUsActivity extends AppCompatActivity {

    RecyclerView rimsAbout;
    TextView nodata;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rims_about_us);
        // Fills rimsAbout and nodata through HelvetasAboutUsActivity_ViewBinding. It must run
        // before the lines below touch them.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_about_us));
        rimsAbout.setLayoutManager(new LinearLayoutManager(this));
        rimsAbout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Stays visible until the callback changes it.
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
        apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The request carries the device's Android id.
        apiInterface.getHelvetasAboutUs(Utils.getAndroidId(this)).enqueue(new AboutCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
