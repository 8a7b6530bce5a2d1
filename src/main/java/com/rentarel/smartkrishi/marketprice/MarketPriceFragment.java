/*
 * Shows one market's commodity prices as a list, built from the JSON text passed in through
 * newInstance. The lifecycle splits the work: onCreate reads the argument into item, and
 * onCreateView inflates the views and parses item into commodities. onActivityCreated runs after
 * both; it wraps the list in a CommodityAdapter and shows the no-data text when the list is empty.
 */
package com.rentarel.smartkrishi.marketprice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPriceFragment extends Fragment {

    String item;
    List<CommodityPrice> commodities;
    ListView listView;
    ArrayAdapter<CommodityPrice> adapter;
    TextView noDataView;

    /**
     * The JSON goes through the arguments so that the system can recreate the fragment with the
     * same data.
     */
    public static MarketPriceFragment newInstance(String item) {
        MarketPriceFragment fragment = new MarketPriceFragment();
        Bundle arg = new Bundle();
        arg.putString("item", item);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CommodityAdapter(this, getActivity(), R.layout.row_market_price, commodities);
        listView.setAdapter(adapter);
        noDataView.setVisibility(adapter.getCount() > 0?View.GONE:View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            item = getArguments().getString("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_market_price, container, false);
        noDataView = (TextView) rootView.findViewById(R.id.nodata);
        listView = (ListView) rootView.findViewById(R.id.lv_price);
        // A fresh list is made each time the view is created; if item is not a valid JSON object,
        // the exception is caught and the list stays empty, so the no-data text shows.
        commodities = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(item);
            commodities.addAll(CommodityPrice.parseList(json.optJSONArray("item")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
