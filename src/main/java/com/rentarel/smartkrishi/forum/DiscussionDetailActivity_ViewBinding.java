/*
 * Binds DiscussionDetailActivity's list and toolbar fields to views in the given layout and sends
 * fab clicks to reply. unbind clears both fields, removes the fab listener, and throws if called
 * again.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class DiscussionDetailActivity_ViewBinding implements Unbinder {
    private DiscussionDetailActivity target;

    private View fabView;

    @UiThread
    public DiscussionDetailActivity_ViewBinding(final DiscussionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rv_forum_detail = Utils.findRequiredViewAsType(source, R.id.rv_forum_detail, "field 'rv_forum_detail'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The fab is only a click target. Its view is kept here so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.fab, "method 'reply'");
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reply();
            }
        });
    }

    @Override
    public void unbind() {
        DiscussionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_forum_detail = null;
        target.toolbar = null;

        fabView.setOnClickListener(null);
        fabView = null;
    }
}
