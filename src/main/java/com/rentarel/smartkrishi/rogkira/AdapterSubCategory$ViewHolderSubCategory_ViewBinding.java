/*
 * Connects the title and icon views of one sub-category row to its holder and releases them again.
 * The constructor finds each view by id in the inflated row and stores it on the holder. unbind
 * nulls both fields and works only once.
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

public class AdapterSubCategory$ViewHolderSubCategory_ViewBinding implements Unbinder {
  private AdapterSubCategory.ViewHolderSubCategory target;

  @UiThread
  public AdapterSubCategory$ViewHolderSubCategory_ViewBinding(
      AdapterSubCategory.ViewHolderSubCategory target, View source) {
    this.target = target;

    // This fails at once if row_category has no title or icon view of the expected type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSubCategory.ViewHolderSubCategory target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
