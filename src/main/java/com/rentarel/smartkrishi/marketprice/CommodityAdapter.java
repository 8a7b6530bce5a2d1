/*
 * Renders CommodityPrice items as numbered list rows showing the name, unit, wholesale price and
 * retail maximum price.
 */
package com.rentarel.smartkrishi.marketprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;

import java.util.List;

class CommodityAdapter extends ArrayAdapter<CommodityPrice> {

    final MarketPriceFragment fragment;

    CommodityAdapter(MarketPriceFragment fragment, Context context, int resource, List<CommodityPrice> commodities) {
        super(context, resource, commodities);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept and only a missing one is inflated; the setText calls below
        // overwrite every field, so a reused row never shows an earlier item's text. For example,
        // position 0 with factor "1" and unit "KG" reads "1. <name>" and "1 KG".
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_market_price, null);
        }
        ((TextView)convertView.findViewById(R.id.item_name)).setText((position+1) + ". " + getItem(position).commodityName);
        ((TextView)convertView.findViewById(R.id.rate)).setText(getItem(position).factor + " " + getItem(position).unitCode);
        ((TextView)convertView.findViewById(R.id.wholesale)).setText(getItem(position).maxPrice);
        ((TextView)convertView.findViewById(R.id.retail)).setText(getItem(position).retailMaxPrice);
        return convertView;
    }
}
