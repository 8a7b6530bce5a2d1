/*
 * Feeds a list of stations to a grid, one cell per station. Each cell's four text views are filled
 * from the Station at that position, and a recycled cell view is reused when the grid supplies
 * one.
 */
package com.rentarel.smartkrishi.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;

import java.util.ArrayList;

public class WeatherAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Station> stations;
    /**
     * Static and reassigned by every constructor, so all instances share the inflater from the
     * latest context.
     */
    private static LayoutInflater inflater = null;


    public WeatherAdapter(Context context, ArrayList<Station> stations) {
        this.context = context;
        this.stations = stations;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a Station; getView reads stations directly
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell is reused as is; its text views are looked up again and overwritten on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.row_weather, null);
        }

        TextView placeTV =      (TextView) view.findViewById(R.id.tv_weather_place);
        TextView maxTempTV =    (TextView) view.findViewById(R.id.tv_weather_max_temp);
        TextView minTempTV=     (TextView) view.findViewById(R.id.tv_weather_min_temp);
        TextView rainfallTV=     (TextView) view.findViewById(R.id.tv_weather_rainfall);

        placeTV.setText(stations.get(position).getPlace());
        maxTempTV.setText(stations.get(position).getMaxTemp());
        minTempTV.setText(stations.get(position).getMinTemp());
        rainfallTV.setText(stations.get(position).getRainfall());

        return view;
    }
}
