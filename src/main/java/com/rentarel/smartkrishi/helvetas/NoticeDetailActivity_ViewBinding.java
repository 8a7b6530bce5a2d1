/*
 * ButterKnife binding for NoticeDetailActivity. The constructor finds five required views in the
 * given layout and assigns them to the activity's fields, throwing if any is missing or of the
 * wrong type. unbind clears them all, and later calls to it do nothing.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The layout id is wv while the field is wb; a change to either must be made in the layout,
    // the activity and this binding together.
    target.wb = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // target is cleared before the fields, so a repeat call returns here instead of nulling fields
    // twice.
    if (target == null) {
      return;
    }
    this.target = null;

    target.title = null;
    target.category = null;
    target.source = null;
    target.image = null;
    target.wb = null;
  }

}
