/*
 * Binds the radio row's views to a ViewHolderRadio. The constructor looks up radio_image,
 * radio_title and close in the row view and assigns them, and unbind nulls them again.
 * ButterKnife.bind in ViewHolderRadio's constructor creates this binding, so close is set before
 * that constructor hides it.
 */
package com.rentarel.smartkrishi.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterRadio$ViewHolderRadio_ViewBinding implements Unbinder {
  private AdapterRadio.ViewHolderRadio target;

  @UiThread
  public AdapterRadio$ViewHolderRadio_ViewBinding(AdapterRadio.ViewHolderRadio target, View source) {
    this.target = target;

    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    target.radioTitle = Utils.findRequiredViewAsType(source, R.id.radio_title, "field 'radioTitle'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AdapterRadio.ViewHolderRadio target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImage = null;
    target.radioTitle = null;
    target.close = null;
  }
}
