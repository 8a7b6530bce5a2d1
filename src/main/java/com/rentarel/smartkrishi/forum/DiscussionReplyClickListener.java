/*
 * Calls DiscussionDetailActivity.reply() when its view is clicked. The ButterKnife superclass
 * filters clicks that arrive in quick succession, so only the first of them reaches reply().
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscussionReplyClickListener extends DebouncingOnClickListener {
    final DiscussionDetailActivity_ViewBinding binding;
    final DiscussionDetailActivity activity;
    DiscussionReplyClickListener(DiscussionDetailActivity_ViewBinding binding, DiscussionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.reply();
    }
}
