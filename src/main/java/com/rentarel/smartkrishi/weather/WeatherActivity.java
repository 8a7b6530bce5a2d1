/*
 * Shows current readings for weather stations in a grid. With a network connection, onCreate
 * starts a background task that downloads an XML table over HTTPS and turns each Station element
 * into a Station object. On the main thread the task then hands the list to a WeatherAdapter on
 * the grid. A progress dialog covers the download, and onDestroy cancels the task and closes the
 * dialog. Without a connection the screen shows a toast and closes at once.
 */
package com.rentarel.smartkrishi.weather;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherActivity extends AppCompatActivity {
    private WeatherAdapter adapter;
    private GridView gridView;
    PreferenceStore cache;
    private WeatherFetchTask fetchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.weather));

        // Returning here means no task, cache or ad is set up when offline.
        if (!Utils.isNetworkAvailable(this)){
            Utils.showToast(this, getString(R.string.nointernet));
            finish();
            return;
        }
        cache = new PreferenceStore(this);
        gridView = (GridView) findViewById(R.id.gvWeather);
        if (Utils.isNetworkAvailable(this)) {
            fetchTask = new WeatherFetchTask();
            fetchTask.execute();
        } else {
            // Its Dismiss button closes the screen through DismissClickListener.
            new AlertDialog.Builder(this)
                    .setMessage("No internet connection")
                    .setNegativeButton("Dismiss", new DismissClickListener(this))
                    .show();
        }

        Utils.trackScreen("Weather activity");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (Utils.isNetworkAvailable(this)){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * A fetch still running ends with the screen, so it touches no closed screen.
     */
    @Override
    protected void onDestroy() {
        // Cancelling with true interrupts the download thread, and by AsyncTask's rules
        // onPostExecute then does not run. The grid is therefore not touched after destroy, and
        // the dialog has to be closed here instead.
        if (fetchTask != null) {
            fetchTask.cancel(true);
            if (fetchTask.progressDialog != null) fetchTask.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private class WeatherFetchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Working values for the station being read. Each Station element overwrites them, so they
         * hold dashes only until the first element.
         */
        private String name = "-", maxTemp = "-", minTemp = "-", rainfall = "-";
        private ProgressDialog progressDialog;
        private XmlPullParserFactory parserFactory;
        private ArrayList<Station> stations;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Created before any network work, so onPostExecute gets a list even when the
                // download or parse fails; it may then be empty or partly filled.
                stations = new ArrayList<>();
                URL url = new URL("https://www.mfd.gov.np/ajax/observation/get_table_data?sectionId=0");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Timeouts of 10 s for reads and 15 s for connecting make a stalled server end in
                // an exception, caught below, rather than an endless wait.
                conn.setReadTimeout(10000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                InputStream stream = conn.getInputStream();
                parserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = parserFactory.newPullParser();
                // Namespaces are off, so tag and attribute names are matched as plain strings such
                // as Station and MAX_TEMP.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(stream, null);
                parseStations(parser);

                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Method to get the station name, max temperature,
         * min temperature, rainfall from xml
         */
        public void parseStations(XmlPullParser parser) {
            try {
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT)  {
                    // getName is null on TEXT events; name is used only on START_TAG, the
                    // only event that carries the attributes.
                    String name = parser.getName();
                    switch (event) {
                        case XmlPullParser.END_TAG:
                            break;
                        case XmlPullParser.TEXT:
                            parser.getText();
                            break;
                        case XmlPullParser.START_TAG:
                            // Only Station start tags make rows; every other element is stepped
                            // over, and each Station adds exactly one entry in document order.
                            if(name.equals("Station")) {
                                this.name = parser.getAttributeValue(null, "name");
                                this.maxTemp = parser.getAttributeValue(null, "MAX_TEMP");
                                this.minTemp = parser.getAttributeValue(null, "MIN_TEMP");
                                this.rainfall = parser.getAttributeValue(null, "RF_03");
                                // getAttributeValue gives null for a missing attribute. Only
                                // rainfall falls back to a dash, so a missing name or temperature
                                // stays null.
                                if (this.rainfall == null){
                                    this.rainfall= "-";
                                }
                                stations.add(new Station(this.name, this.maxTemp, this.minTemp, this.rainfall));

                            }
                            break;
                    }
                    // A parse error thrown here leaves the loop, and the stations read so far are
                    // kept.
                    event = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onPreExecute() {
            // Runs on the main thread before the download, so the dialog is up while
            // doInBackground works.
            progressDialog = new ProgressDialog(WeatherActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A new adapter is made on each run, taking the list built in the background.
            adapter = new WeatherAdapter(WeatherActivity.this, stations);
            new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
            gridView.setAdapter(adapter);
        }
    }

}
