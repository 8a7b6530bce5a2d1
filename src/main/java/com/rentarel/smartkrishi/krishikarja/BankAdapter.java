/*
 * Renders each bank as a row showing its name, address and phone number. The open drop-down list
 * uses the same row, so the closed spinner and its list look alike.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.Banks;

import java.util.List;

class BankAdapter extends ArrayAdapter<Banks> {
    final KarjaQuestionActivity activity;

    BankAdapter(KarjaQuestionActivity activity, @NonNull Context context, @LayoutRes int resource, @NonNull List<Banks> objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Delegating here makes the drop-down rows come from row_banks too, the same as the
        // selected view.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row already holds the three text views, so a row is inflated only when there
        // is none to reuse. Its texts are then overwritten for the new position.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banks, parent, false);
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.address)).setText(getItem(position).getAddress());
        ((TextView) convertView.findViewById(R.id.phone)).setText(getItem(position).getPhone_no());
        return convertView;
    }
}
