/*
 * Binds DiscussionForumActivity's fields to views in the given layout and sends fab clicks to
 * askQuestion. Every lookup is required and type-checked, so a layout that lacks one of these ids,
 * or has a view of another type, fails during binding with a message naming the field. unbind
 * nulls the six fields and removes the fab listener. A second call throws, because target is
 * already cleared.
 */
package com.rentarel.smartkrishi.forum;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class DiscussionForumActivity_ViewBinding implements Unbinder {
    private DiscussionForumActivity target;

    private View fabView;

    @UiThread
    public DiscussionForumActivity_ViewBinding(final DiscussionForumActivity target, View source) {
        this.target = target;

        View view;
        // The fab is both a field on the activity and a click target, so its view is also kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'askQuestion'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askQuestion();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_forum = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'rv_forum'", RecyclerView.class);
        target.spn_category = Utils.findRequiredViewAsType(source, R.id.spn_category, "field 'spn_category'", Spinner.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
        // The field rvCategory is bound to the id rv_category.
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DiscussionForumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.toolbar = null;
        target.rv_forum = null;
        target.spn_category = null;
        target.nodata = null;
        target.rvCategory = null;

        // The fab's listener is removed before the view reference is dropped.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
