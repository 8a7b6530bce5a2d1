/*
 * Fills every view field of AdapterQuestion.ViewHolderDiscussion from an inflated question list
 * row, including the by_admin label, and clears them on unbind. The constructor does all lookups
 * at once under the source view, reached through ButterKnife.bind in the holder's constructor.
 * unbind forgets the holder before nulling its fields, so only the first call succeeds and any
 * later one throws.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class AdapterQuestion$ViewHolderDiscussion_ViewBinding implements Unbinder {
  /**
   * Refers to an inner, non-static holder class, so this binding keeps that holder reachable until
   * unbind.
   */
  private AdapterQuestion.ViewHolderDiscussion target;

  @UiThread
  public AdapterQuestion$ViewHolderDiscussion_ViewBinding(AdapterQuestion.ViewHolderDiscussion target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another class. The
    // quoted field name appears in that error, so row_query_list must contain every id below.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_dislike = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'll_dislike'", LinearLayout.class);
    target.dislike_count = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike_count'", TextView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.img_dislike = Utils.findRequiredViewAsType(source, R.id.img_dislike, "field 'img_dislike'", ImageView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    // The by_admin label exists only in the list row. The list adapter shows or hides it based on
    // the author's name.
    target.by_admin = Utils.findRequiredViewAsType(source, R.id.by_admin, "field 'by_admin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterQuestion.ViewHolderDiscussion target = this.target;
    // A second unbind stops here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each field releases the row's views; the holder's fields are null from here on.
    target.user_name = null;
    target.image = null;
    target.date = null;
    target.category = null;
    target.question = null;
    target.views = null;
    target.user_image = null;
    target.comments = null;
    target.ll_like = null;
    target.ll_dislike = null;
    target.dislike_count = null;
    target.like_count = null;
    target.img_dislike = null;
    target.img_like = null;
    target.by_admin = null;
  }
}
