/*
 * Opens FullscreenActivity when a view is tapped, passing the farm's images as a String array
 * under the "images" extra.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Intent;
import android.view.View;

class ImagesClickListener implements View.OnClickListener {
    final FarmDetailActivity activity;
    final String[] images;
    ImagesClickListener(FarmDetailActivity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FullscreenActivity.class).putExtra("images", this.images));
    }
}
