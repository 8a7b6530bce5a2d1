/*
 * Retrofit callback that fills the radio fragment's ad banner. When the reply holds a first ad
 * with a non-empty image path, it makes adsView visible and loads that image into it with Picasso.
 * In every other case it hides the banner.
 */
package com.rentarel.smartkrishi.radio;

import android.text.TextUtils;
import android.view.View;

import com.rentarel.smartkrishi.pojo.Ads;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the first ad's image in the fragment's banner; hides the banner when there is no ad, no
 * image or no answer.
 */
class AdsCallback implements Callback<Ads> {

  final RadioPlayerFragment fragment;
  AdsCallback( RadioPlayerFragment fragment ) {
    this.fragment = fragment;
  }

  @Override public void onResponse( Call<Ads> call, Response<Ads> response ) {
    // A reply can arrive after the fragment is detached, when getActivity() would be null, so the
    // banner is then left untouched.
    if (!fragment.isAdded()) {
      return;
    }
    // Retrofit gives a null body for a non-2xx reply, and that case falls into the hiding branch
    // too.
    Ads ads = response.body();
    if (ads != null && ads.getData() != null && ads.getData().size() > 0
        && !TextUtils.isEmpty(ads.getData().get(0).getImage_path())) {
      fragment.adsView.setVisibility( View.VISIBLE );
      Picasso.with(fragment.getActivity()).load(ads.getData().get(0).getImage_path()).into(fragment.adsView);
    } else {
      fragment.adsView.setVisibility( View.GONE );
    }
  }

  @Override public void onFailure( Call<Ads> call, Throwable throwable ) {
    if (fragment.isAdded()) {
      fragment.adsView.setVisibility( View.GONE );
    }
  }
}
