/*
 * Picasso callback for notification rows: when a row's image fails to load, that holder's image
 * view is hidden. A successful load needs no further action.
 */
package com.rentarel.smartkrishi.home.profile;

import android.view.View;

import com.squareup.picasso.Callback;

class NotificationImageCallback implements Callback {

    final NotificationAdapter adapter;
    final NotificationActivity.NotificationViewHolder holder;

    NotificationImageCallback(NotificationAdapter adapter, NotificationActivity.NotificationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // Binding sets the view VISIBLE again before each new load, so this hiding does not carry
        // over into a recycled row.
        holder.imageView.setVisibility(View.GONE);
    }
}
