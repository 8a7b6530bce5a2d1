/*
 * Butter Knife binding for one sub-category row. It assigns the title TextView and icon ImageView
 * by id and sets both fields to null in unbind.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterStakeSubCategory$ViewHolderSubCategory_ViewBinding implements Unbinder {
  private AdapterStakeSubCategory.ViewHolderSubCategory target;

  @UiThread
  public AdapterStakeSubCategory$ViewHolderSubCategory_ViewBinding(AdapterStakeSubCategory.ViewHolderSubCategory target,
      View source) {
    this.target = target;

    // These lookups throw when row_category lacks the id or holds a different view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterStakeSubCategory.ViewHolderSubCategory target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
