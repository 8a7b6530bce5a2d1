/*
 * Click handler for the first phone number on a farm's detail screen; it uses the farm it was
 * constructed with and starts the dialer through the detail activity.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneOneClickListener implements View.OnClickListener {
    final FarmDetailActivity activity;
    final Farms farm;
    PhoneOneClickListener(FarmDetailActivity activity, Farms farm) {
        this.activity = activity;
        this.farm = farm;
    }
    @Override
    public void onClick(View v) {
        // Opens the dialer with the first number filled in; a farm without one has nothing to dial.
        if (farm.contact1.isEmpty()) {
            return;
        }
        // ACTION_DIAL only fills in the number and leaves placing the call to the user, so no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + farm.contact1)));
    }
}
