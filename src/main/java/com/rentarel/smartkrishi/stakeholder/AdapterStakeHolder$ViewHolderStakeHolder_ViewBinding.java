package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Looks up the four row text views of ViewHolderStakeHolder by id within the inflated row view.
 */
public class AdapterStakeHolder$ViewHolderStakeHolder_ViewBinding implements Unbinder {
  private AdapterStakeHolder.ViewHolderStakeHolder target;

  @UiThread
  public AdapterStakeHolder$ViewHolderStakeHolder_ViewBinding(AdapterStakeHolder.ViewHolderStakeHolder target,
      View source) {
    this.target = target;

    target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.district = c_2.b(source, R.id.district, "field 'district'", TextView.class);
    target.address = c_2.b(source, R.id.address, "field 'address'", TextView.class);
    target.phone = c_2.b(source, R.id.phone, "field 'phone'", TextView.class);
  }
}
