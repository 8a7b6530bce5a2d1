/*
 * Calls SubRepliesListDialogFragment.subReply() when the bound subreply view is clicked. The
 * ButterKnife superclass drops clicks that arrive in quick succession, so rapid taps reach
 * subReply once.
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubReplyClickListener extends DebouncingOnClickListener {
    final SubRepliesListDialogFragment_ViewBinding binding;
    final SubRepliesListDialogFragment fragment;

    SubReplyClickListener(SubRepliesListDialogFragment_ViewBinding binding, SubRepliesListDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        this.fragment.subReply();
    }
}
