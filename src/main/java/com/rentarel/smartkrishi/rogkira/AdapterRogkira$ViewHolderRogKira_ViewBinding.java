/*
 * Connects the image and title views of one RogKira list row to its holder and clears them again
 * later. The constructor finds each view by id in the inflated row and stores it on the holder.
 * unbind sets the same fields back to null and can succeed only once.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterRogkira$ViewHolderRogKira_ViewBinding implements Unbinder {
  private AdapterRogkira.ViewHolderRogKira target;

  @UiThread
  public AdapterRogkira$ViewHolderRogKira_ViewBinding(AdapterRogkira.ViewHolderRogKira target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails straight away if the row layout lacks the id or holds a view of
    // another type, so a bad layout shows up when the row is bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterRogkira.ViewHolderRogKira target = this.target;
    // target is cleared before the fields, so a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
