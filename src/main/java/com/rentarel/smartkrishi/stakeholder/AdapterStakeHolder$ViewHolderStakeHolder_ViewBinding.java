/*
 * Butter Knife binding for one stakeholder row. It assigns the title, district, address and phone
 * TextViews by id and clears them again in unbind.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterStakeHolder$ViewHolderStakeHolder_ViewBinding implements Unbinder {
  private AdapterStakeHolder.ViewHolderStakeHolder target;

  @UiThread
  public AdapterStakeHolder$ViewHolderStakeHolder_ViewBinding(AdapterStakeHolder.ViewHolderStakeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from row_stakeholders or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterStakeHolder.ViewHolderStakeHolder target = this.target;
    // unbind works only once: target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.district = null;
    target.address = null;
    target.phone = null;
  }
}
