package com.rentarel.smartkrishi.weather;

import android.widget.GridView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherTest extends FarmsAreaTest {

    @Test
    public void weatherListsEachStationsObservation() {
        WeatherActivity weather = openFromHome(R.id.home_weather, WeatherActivity.class);
        GridView grid = weather.findViewById(R.id.gvWeather);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        assertEquals("Kathmandu Airport\n29.4\n17.8\n0.0\n", texts(grid.getAdapter().getView(0, null, grid)));
        // Dhangadhi reports no rainfall.
        assertEquals("Dhangadhi\n38.0\n25.7\n-\n", texts(grid.getAdapter().getView(4, null, grid)));
    }
}
