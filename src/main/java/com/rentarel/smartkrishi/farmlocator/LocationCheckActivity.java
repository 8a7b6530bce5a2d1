/*
 * Reads the provider state and the last known fix once, in the constructor, and afterwards only
 * reports those snapshots, so a new instance is needed to see any later change. GPS is tried
 * first, and the network provider is asked only if GPS gave no fix. The settings dialog's two
 * button listeners receive this object.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;

import com.rentarel.smartkrishi.R;

/**
 * Location helper of the farm list (not a screen): tells whether location is on, gives the last
 * fix from GPS or else from the network, and offers the location settings when location is off.
 * The caller must hold ACCESS_FINE_LOCATION.
 */
class LocationCheckActivity {
    final Activity activity;
    private final LocationManager locationManager;
    /**
     * Captured at construction only; turning a provider on afterwards does not change these.
     */
    private final boolean gpsEnabled, networkEnabled;
    private Location location;

    LocationCheckActivity(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // getLastKnownLocation returns a cached fix without requesting a new one, so it may be old
        // or null.
        if (gpsEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Falls back to the network fix when GPS is off or has nothing cached; if both fail,
        // location stays null.
        if (location == null && networkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * True when either provider is on, even if no fix is cached yet, so the coordinates may still
     * be null.
     */
    boolean canGetLocation() {
        return gpsEnabled || networkEnabled;
    }

    boolean getGpsStatus() {
        return gpsEnabled;
    }

    /** null while no fix is known. */
    Double getLatitude() {
        // Boxed Double so that a missing fix can be null; unboxing it to double without a null
        // check throws NullPointerException.
        return location == null ? null : location.getLatitude();
    }

    /** null while no fix is known. */
    Double getLongitude() {
        return location == null ? null : location.getLongitude();
    }

    /** Asks the user to turn location on, through the system's location settings. */
    void showSettingsAlert() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.location_off_title)
                .setMessage(R.string.location_off_message)
                .setPositiveButton(R.string.location_settings, new LocationSettingsClickListener(this))
                .setNegativeButton(R.string.location_cancel, new DialogCancelClickListener(this))
                .show();
    }
}
