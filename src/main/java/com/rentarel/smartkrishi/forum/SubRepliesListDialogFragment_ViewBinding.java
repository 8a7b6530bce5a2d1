/*
 * Binds the sheet's list and count views to SubRepliesListDialogFragment and routes clicks on the
 * subreply view to subReply through a SubReplyClickListener. unbind reverses both and may run only
 * once.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class SubRepliesListDialogFragment_ViewBinding implements Unbinder {
    private SubRepliesListDialogFragment target;

    private View subreplyView;

    @UiThread
    public SubRepliesListDialogFragment_ViewBinding(final SubRepliesListDialogFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        // The view is kept in subreplyView so that unbind can detach its listener. A missing
        // subreply id throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.subreply, "method 'subReply'");
        subreplyView = view;
        view.setOnClickListener(new SubReplyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SubRepliesListDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.count = null;

        // Removing the listener drops the path from the view back to this binding and the
        // fragment.
        subreplyView.setOnClickListener(null);
        subreplyView = null;
    }
}
