/*
 * Opens FarmDetailActivity for the tapped farm, passing the Farms object as the "farm" extra. For
 * putExtra to accept it, Farms must be Serializable or Parcelable.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.view.View;

class FarmClickListener implements View.OnClickListener {
    final FarmAdapter adapter;
    final Farms farm;
    FarmClickListener(FarmAdapter adapter, Farms farm){
        this.adapter = adapter;
        this.farm = farm;
    }
    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context,FarmDetailActivity.class).putExtra("farm",farm));
    }
}
