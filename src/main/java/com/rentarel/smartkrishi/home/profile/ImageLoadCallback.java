/*
 * Picasso callback that hides the given image view when its image fails to load, and does nothing
 * on success.
 */
package com.rentarel.smartkrishi.home.profile;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * Image load callback class for activity
 */
class ImageLoadCallback implements Callback {

    final NotificationActivity activity;
    final ImageView imageView;

    ImageLoadCallback(NotificationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        // GONE is used instead of a blank view, so the layout closes up the image's space.
        imageView.setVisibility(View.GONE);
    }
}
