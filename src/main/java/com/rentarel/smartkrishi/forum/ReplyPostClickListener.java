/*
 * Calls ReplyActivity.postReply() on a click. The debouncing superclass lets only the first of
 * several rapid taps through, so one burst of taps reaches postReply once.
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplyPostClickListener extends DebouncingOnClickListener {
    final ReplyActivity_ViewBinding binding;
    final ReplyActivity activity;

    ReplyPostClickListener(ReplyActivity_ViewBinding binding, ReplyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        this.activity.postReply();
    }
}
