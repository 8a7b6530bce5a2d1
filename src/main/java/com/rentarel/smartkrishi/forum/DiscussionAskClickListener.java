/*
 * Forwards a debounced click to DiscussionForumActivity.askQuestion(). ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and the clicked view is
 * not used.
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscussionAskClickListener extends DebouncingOnClickListener {
    final DiscussionForumActivity_ViewBinding binding;
    final DiscussionForumActivity activity;

    DiscussionAskClickListener(DiscussionForumActivity_ViewBinding binding, DiscussionForumActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        this.activity.askQuestion();
    }
}
