package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.rentarel.smartkrishi.R;

/**
 * Fills the holder's three TextViews from row_talim; the ids title, desc and date must exist in
 * that layout.
 */
public class AdapterTalim$ViewHolderTalim_ViewBinding implements Unbinder {
  private AdapterTalim.ViewHolderTalim target;

  @UiThread
  public AdapterTalim$ViewHolderTalim_ViewBinding(AdapterTalim.ViewHolderTalim target,
      View source) {
    this.target = target;

    target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.desc = c_2.b(source, R.id.desc, "field 'desc'", TextView.class);
    target.date = c_2.b(source, R.id.date, "field 'date'", TextView.class);
  }
}
