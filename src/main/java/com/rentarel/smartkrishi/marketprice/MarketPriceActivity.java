/*
 * Lists the markets in a spinner and shows the selected market's commodity prices in a fragment,
 * using an XML feed converted to JSON. onCreate shows any cached response at once, then always
 * posts a fresh request whose answer arrives through onResult, which checks it, caches it and
 * rebuilds the spinner. SpinnerSelectionListener handles each choice by reading the markets and
 * dateText fields kept here.
 */
package com.rentarel.smartkrishi.marketprice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class MarketPriceActivity extends AppCompatActivity implements ResponseCallback {

    Spinner marketSpinner;
    ProgressDialog progressDialog;
    List<MarketPrice> markets;
    TextView dateText;
    PreferenceStore priceCache;

    /**
     * Serves both the cached response, which is passed with an empty url, and the live answer; url
     * is not read.
     */
    @Override
    public void onResult(String url, String response) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // Stays empty when the response is not XML, which then counts as no answer.
        JSONObject jobj = new JSONObject();
        try {
            jobj = XML.toJSONObject(response);
        } catch (JSONException e) {
            Log.e("JSON exception", e.getMessage());
            e.printStackTrace();
        }
        Utils.log(jobj.toString());
        JSONObject xml = jobj.optJSONObject("xml");
        // Only a response with the markets' data is shown and cached.
        if (xml == null || xml.optJSONObject("data") == null) {
            Utils.showToast(this, getString(R.string.nointernet));
            return;
        }
        // Only a response that passed the check above is stored under "prices", replacing the
        // older one that onCreate replays on the next launch.
        if (response.length() > 3)
            priceCache.putString("prices", response);
        JSONObject ndata = xml.optJSONObject("data");
        Utils.log("" + ndata);
        markets = MarketPrice.parseMarkets(ndata.optJSONArray("item"));
        if (markets.size() > 0) {
            dateText.setText("Last updated: " + markets.get(0).forDate);
        } else Utils.showSnackbar(marketSpinner, getString(R.string.nodata));
        // Once the spinner is laid out with items, it reports a selection, which makes
        // SpinnerSelectionListener load that market's fragment.
        marketSpinner.setAdapter(new ArrayAdapter<MarketPrice>(this, R.layout.dw_item, markets));
        // Picks the market named exactly "Kalimati" when present; otherwise the first item stays
        // selected.
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).marketName.equals("Kalimati")) {
                marketSpinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_price);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        priceCache = new PreferenceStore(this);
        dateText = (TextView) findViewById(R.id.date);
        ApiClient apiClient = new ApiClient(this, this);
        marketSpinner = (Spinner) findViewById(R.id.spinner);
        marketSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(MarketPriceActivity.this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // priceCache, dateText, marketSpinner and progressDialog must all exist before this cached
        // onResult call, which uses each of them.
        if (priceCache.hasKey("prices"))
            onResult("", priceCache.getString("prices"));
        else progressDialog.show();
        // The fresh request runs even when cached data is shown, so a newer answer replaces the
        // cached one.
        apiClient.post("https://agribiz.gov.np/dailyprice/api/commodity", new HashMap<String, String>());
        AdView ad = (AdView)findViewById(R.id.adView);
        // The banner is requested only when a network is available; otherwise it is hidden so it
        // takes no space.
        if(Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
        else ad.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Every menu item is reported as handled, not only the up arrow.
        return true;
    }
}
