/*
 * A dialog button handler that opens the system location settings screen.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationCheckActivity activity;
    LocationSettingsClickListener(LocationCheckActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The screen is started from the activity held in LocationCheckActivity's own activity
        // field, not from LocationCheckActivity itself.
        activity.activity.startActivity(intent);
    }
}
