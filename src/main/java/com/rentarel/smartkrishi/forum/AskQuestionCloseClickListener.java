/*
 * Forwards a click to AskQuestionActivity.close(). The ButterKnife superclass ignores clicks that
 * follow too quickly, so taps in quick succession reach close only once.
 */
package com.rentarel.smartkrishi.forum;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskQuestionCloseClickListener extends DebouncingOnClickListener {
    final AskQuestionActivity_ViewBinding binding;
    final AskQuestionActivity activity;
    AskQuestionCloseClickListener(AskQuestionActivity_ViewBinding binding, AskQuestionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
            this.activity.close();
    }
}
