/*
 * Reacts to a spinner choice in MarketPriceActivity by showing that market's date and swapping in
 * a fragment with its prices.
 */
package com.rentarel.smartkrishi.marketprice;

import android.view.View;
import android.widget.AdapterView;

import com.rentarel.smartkrishi.R;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final MarketPriceActivity activity;

    SpinnerSelectionListener(MarketPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.markets, which must be the same list the spinner's adapter was
        // built from.
        activity.dateText.setText("Last updated: " + activity.markets.get(position).forDate);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MarketPriceFragment.newInstance(activity.markets.get(position).price))
                .commit();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
