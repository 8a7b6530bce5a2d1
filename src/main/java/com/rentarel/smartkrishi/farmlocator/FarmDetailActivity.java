/*
 * Shows one farm passed in the intent as a serialized Farms under "farm": name, address, two
 * contacts, founding year, first photo and an HTML description. A missing farm closes the screen
 * at once. Empty text fields show "N/A". Taps on the phone rows, distance label and image go to
 * listener classes, which get the farm or the list of image paths.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;

import org.json.JSONArray;

public class FarmDetailActivity extends AppCompatActivity {

    TextView titleView, addressView, distanceView, establishedView, phone1View, phone2View;
    LinearLayout phone1Layout, phone2Layout;
    WebView descriptionView;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The screen closes without showing anything when no farm was passed.
        Farms farm = (Farms) getIntent().getSerializableExtra("farm");
        if (farm == null) {
            finish();
            return;
        }
        setTitle(farm.name);
        titleView = (TextView) findViewById(R.id.title);
        addressView = (TextView) findViewById(R.id.address);
        distanceView = (TextView) findViewById(R.id.distance);
        phone1View = (TextView) findViewById(R.id.phone1);
        phone2View = (TextView) findViewById(R.id.phone2);
        phone1Layout = (LinearLayout) findViewById(R.id.ll_phone1);
        phone2Layout = (LinearLayout) findViewById(R.id.ll_phone2);
        establishedView = (TextView) findViewById(R.id.established);
        imageView = (ImageView) findViewById(R.id.image);
        descriptionView = (WebView) findViewById(R.id.wv);

        // Fields from Farms are never null, only empty, so isEmpty is enough here.
        titleView.setText(farm.name.isEmpty() ? "N/A" : farm.name);
        addressView.setText(farm.address.isEmpty() ? "N/A" : farm.address);
        phone1View.setText("Contact1 : " + (farm.contact1.isEmpty() ? "N/A" : farm.contact1));
        phone2View.setText("Contact2 : " + (farm.contact2.isEmpty() ? "N/A" : farm.contact2));
        phone1Layout.setOnClickListener(new PhoneOneClickListener(this, farm));
        phone2Layout.setOnClickListener(new PhoneTwoClickListener(this, farm));
        distanceView.setOnClickListener(new MapClickListener(this, farm));
        establishedView.setText("Established: " + (farm.established.isEmpty() ? "N/A" : farm.established));

        //handle images
        try {
            // The images field holds a JSON array of objects with "image_path"; text that is not
            // an array throws and is caught, leaving the image and its click handler unset.
            JSONArray imgs = new JSONArray(farm.images);
            String[] images = new String[imgs.length()];
            for (int i =0;i<imgs.length();i++){
                // An entry without the key gives an empty string.
                images[i] = imgs.getJSONObject(i).optString("image_path");
            }
            if (images.length !=0) {
                // Only the first image is shown, with a loading placeholder and the farm drawable
                // on error.
                Picasso.with(this).load((images[0])).placeholder(R.drawable.loading).error(R.drawable.farm).into(imageView);
            }else{
                imageView.setImageResource(R.drawable.farm);
            }
            // Every path is passed on, so the next screen can page through them all.
            imageView.setOnClickListener(new ImagesClickListener(this,images));
            } catch(Exception e){
                e.printStackTrace();
            }

            //handle description
            descriptionView.getSettings().setJavaScriptEnabled(false);
            descriptionView.loadDataWithBaseURL(null, farm.description, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
