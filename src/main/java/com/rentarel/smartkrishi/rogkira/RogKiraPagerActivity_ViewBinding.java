/*
 * Connects the image pager and description WebView of the item screen to the activity's fields and
 * clears them again. The constructor looks both up by id, and unbind nulls them and may run only
 * once.
 */
package com.rentarel.smartkrishi.rogkira;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class RogKiraPagerActivity_ViewBinding implements Unbinder {
  private RogKiraPagerActivity target;

  @UiThread
  public RogKiraPagerActivity_ViewBinding(RogKiraPagerActivity target, View source) {
    this.target = target;

    target.rogkiraPager = Utils.findRequiredViewAsType(source, R.id.pager_rogkira, "field 'rogkiraPager'", ViewPager.class);
    // This fails at once if activity_rog_kira_pager has no description view of type WebView.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RogKiraPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws.
    this.target = null;

    target.rogkiraPager = null;
    target.description = null;
  }
}
