/*
 * Opens a map app at the farm's coordinates when tapped. If either coordinate is empty, it shows a
 * no-data toast instead.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;

import java.util.Locale;

class MapClickListener implements View.OnClickListener {
    final FarmDetailActivity activity;
    final Farms farm;
    MapClickListener(FarmDetailActivity activity, Farms farm) {
        this.activity = activity;
        this.farm = farm;
    }
    @Override
    public void onClick(View v) {
        if (farm.latitude.isEmpty() || farm.longitude.isEmpty()) {
            Utils.showToast(this.activity, this.activity.getString(R.string.nodata));
            return;
        }
        // Locale.ENGLISH keeps a dot as the decimal mark. %f prints six decimals of the float, so
        // "27.7" and "85.3" become geo:27.700001,85.300003.
        String location = String.format(Locale.ENGLISH, "geo:%f,%f",
                Float.parseFloat(farm.latitude),
                Float.parseFloat(farm.longitude));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
        this.activity.startActivity(mapIntent);
    }
}
