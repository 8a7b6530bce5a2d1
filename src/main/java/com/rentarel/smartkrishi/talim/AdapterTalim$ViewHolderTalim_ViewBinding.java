/*
 * Wires one list row's three text views into a ViewHolderTalim and clears them again;
 * ButterKnife.bind on the holder builds it, and unbind may run only once.
 */
package com.rentarel.smartkrishi.talim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterTalim$ViewHolderTalim_ViewBinding implements Unbinder {
  private AdapterTalim.ViewHolderTalim target;

  @UiThread
  public AdapterTalim$ViewHolderTalim_ViewBinding(AdapterTalim.ViewHolderTalim target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there is not a TextView, so
    // row_talim must keep all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterTalim.ViewHolderTalim target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.date = null;
  }
}
