/*
 * Picasso listener for one news row: a successful load leaves the row as it is, and an error hides
 * the row's image view so no failed picture stays on screen.
 */
package com.rentarel.smartkrishi.rims;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
  final MessageAdapter adapter;
  final MessageAdapter.NewsViewHolder holder;

  ImageLoadCallback(MessageAdapter adapter, MessageAdapter.NewsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onSuccess() {

  }

  @Override
  public void onError() {
    holder.image.setVisibility(View.GONE);
  }
}
