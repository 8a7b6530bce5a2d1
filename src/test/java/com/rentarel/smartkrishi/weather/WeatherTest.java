/*
 * Robolectric tests of the weather screen opened from home. Its grid lists one cell per station,
 * and closing the screen while the request is held hides the loading dialog and keeps the late
 * reply from filling the grid.
 */
package com.rentarel.smartkrishi.weather;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WeatherTest extends FarmsAreaTest {

    @Test
    public void weatherListsEachStationsObservation() {
        WeatherActivity weather = openFromHome(R.id.home_weather, WeatherActivity.class);
        GridView grid = weather.findViewById(R.id.gvWeather);
        // Eight stations are expected; the adapter is set only once the data has arrived.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        // Each cell reads the station name and then three observed values, one per line.
        assertEquals("Kathmandu Airport\n29.4\n17.8\n0.0\n", texts(grid.getAdapter().getView(0, null, grid)));
        // Dhangadhi reports no rainfall.
        assertEquals("Dhangadhi\n38.0\n25.7\n-\n", texts(grid.getAdapter().getView(4, null, grid)));
    }

    @Test
    public void closingTheScreenWhileItLoadsEndsTheFetch() {
        PausedExecutorService held = holdRequests();
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class, new Intent()).setup();
        // With the request held, the loading dialog is the latest dialog and is still showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the screen closes the dialog before the reply comes.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        release(held);
        idleFor(50);
        // The reply released after destroy leaves the grid without an adapter.
        assertNull(((GridView) controller.get().findViewById(R.id.gvWeather)).getAdapter());
    }
}
