/*
 * Connects a bank row's name and address text views to its view holder and clears them again. Each
 * lookup is by id in the row and throws if the view is missing or of another type. unbind nulls
 * both fields.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class BanksActivity$ViewHolderBank_ViewBinding implements Unbinder {
  private BanksActivity.ViewHolderBank target;

  @UiThread
  public BanksActivity$ViewHolderBank_ViewBinding(BanksActivity.ViewHolderBank target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanksActivity.ViewHolderBank target = this.target;
    // Guards against a second unbind, which would otherwise run on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
  }
}
