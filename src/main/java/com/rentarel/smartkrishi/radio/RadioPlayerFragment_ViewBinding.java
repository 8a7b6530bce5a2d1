/*
 * Binds RadioPlayerFragment's four view fields from its layout and clears them on unbind.
 * ButterKnife.bind in the fragment's onCreateView creates it. Each lookup throws if its id is
 * missing or has the wrong type, so the layout must contain tv_message, rv_home, jcplayer and
 * ads_view. unbind works once; a second call throws because target is already null.
 */
package com.rentarel.smartkrishi.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.rentarel.smartkrishi.R;

public class RadioPlayerFragment_ViewBinding implements Unbinder {
  private RadioPlayerFragment target;

  @UiThread
  public RadioPlayerFragment_ViewBinding(RadioPlayerFragment target, View source) {
    this.target = target;

    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.rv_radio = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_radio'", RecyclerView.class);
    target.jcPlayerView = Utils.findRequiredViewAsType(source, R.id.jcplayer,"field 'jcPlayerView'", JcPlayerView.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.ads_view,"field 'adsView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RadioPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.rv_radio = null;
    target.jcPlayerView = null;
    target.adsView = null;
  }
}
