package com.rentarel.smartkrishi.farmlocator;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;

class SearchClickListener implements View.OnClickListener {
    final FarmLocatorActivity activity;
    SearchClickListener(FarmLocatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Asks for the location permission; the answer comes to onRequestPermissionsResult (code
        // 115), which loads the nearest farms.
        Utils.showToast(this.activity, this.activity.getString(R.string.searching_farms));
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 115);
    }
}
