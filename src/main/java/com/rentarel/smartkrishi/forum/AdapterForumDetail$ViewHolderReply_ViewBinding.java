/*
 * Fills every view field of AdapterForumDetail.ViewHolderReply from an inflated reply row and
 * clears them on unbind. The constructor does all lookups at once under the source view and is
 * reached through ButterKnife.bind in the holder's constructor. The unbind order is the same as in
 * the discussion binding: forget the holder first, then null its fields, so only the first unbind
 * succeeds.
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

public class AdapterForumDetail$ViewHolderReply_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value here means the bindings are already gone.
   */
  private AdapterForumDetail.ViewHolderReply target;

  @UiThread
  public AdapterForumDetail$ViewHolderReply_ViewBinding(AdapterForumDetail.ViewHolderReply target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field by the
    // quoted text. Every id below must therefore exist in the reply row layout.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    // The id and the field name differ here: R.id.subreply_count feeds the field subreplies.
    // Renaming either side must keep this pairing.
    target.subreplies = Utils.findRequiredViewAsType(source, R.id.subreply_count, "field 'subreplies'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_dislike = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'll_dislike'", LinearLayout.class);
    target.dislike_count = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike_count'", TextView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.img_dislike = Utils.findRequiredViewAsType(source, R.id.img_dislike, "field 'img_dislike'", ImageView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    // Both upayogi and ll_subreply_count are fields that only the reply row has. The adapter
    // colours upayogi together with the like icon and uses ll_subreply_count as the tap target for
    // sub-replies.
    target.upayogi = Utils.findRequiredViewAsType(source, R.id.upayogi, "field 'upayogi'", TextView.class);
    target.ll_subreply_count = Utils.findRequiredViewAsType(source, R.id.ll_subreply_count, "field 'll_subreply_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForumDetail.ViewHolderReply target = this.target;
    // Blocks a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; the holder must not be used for display after this.
    target.user_name = null;
    target.date = null;
    target.reply = null;
    target.user_image = null;
    target.subreplies = null;
    target.ll_like = null;
    target.ll_dislike = null;
    target.dislike_count = null;
    target.like_count = null;
    target.img_dislike = null;
    target.img_like = null;
    target.upayogi = null;
    target.ll_subreply_count = null;
  }
}
