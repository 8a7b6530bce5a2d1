package com.rentarel.smartkrishi.farmlocator;

import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;

class SearchClickListener implements View.OnClickListener {
    final FarmLocatorActivity activity;
    SearchClickListener(FarmLocatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Gives feedback with a toast only, and the tap itself runs no query.
        Utils.showToast(this.activity, this.activity.getString(R.string.searching_farms));
    }
}
