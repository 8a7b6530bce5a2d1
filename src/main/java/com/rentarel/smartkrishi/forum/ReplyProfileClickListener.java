/*
 * Opens the profile through ReplyActivity.openProfile() when its view is clicked. ButterKnife's
 * DebouncingOnClickListener filters clicks arriving in quick succession before doClick.
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplyProfileClickListener extends DebouncingOnClickListener {
    final ReplyActivity_ViewBinding binding;
    final ReplyActivity activity;

    ReplyProfileClickListener(ReplyActivity_ViewBinding binding, ReplyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        this.activity.openProfile();
    }
}
