/*
 * Binds the views of one reply row to a SubRepliesListDialogFragment.ViewHolderReply and clears
 * them again. The constructor looks up every field by id in the row view. unbind nulls the same
 * fields and can run only once per binding.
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

public class SubRepliesListDialogFragment$ViewHolderReply_ViewBinding implements Unbinder {
    private SubRepliesListDialogFragment.ViewHolderReply target;

    @UiThread
    public SubRepliesListDialogFragment$ViewHolderReply_ViewBinding(SubRepliesListDialogFragment.ViewHolderReply target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, with a message that uses the quoted
        // description, if the id is missing from the row or names a view of another type.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
        target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
        // The subreplies field is filled from the subreply_count id, not from an id of the same
        // name.
        target.subreplies = Utils.findRequiredViewAsType(source, R.id.subreply_count, "field 'subreplies'", TextView.class);
        target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        target.ll_dislike = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'll_dislike'", LinearLayout.class);
        target.dislike_count = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike_count'", TextView.class);
        target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
        target.img_dislike = Utils.findRequiredViewAsType(source, R.id.img_dislike, "field 'img_dislike'", ImageView.class);
        target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
        target.ll_subreply_count = Utils.findRequiredViewAsType(source, R.id.ll_subreply_count, "field 'll_subreply_count'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubRepliesListDialogFragment.ViewHolderReply target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the row's views. Any later use of
        // them through the holder throws NullPointerException.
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
        target.ll_subreply_count = null;
    }
}
