/*
 * Connects SampurnaContactsActivity's rvCategory and nodata fields to the views with ids
 * rv_category and nodata, and sets them back to null on unbind.
 */
package com.rentarel.smartkrishi.sampurna;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class SampurnaContactsActivity_ViewBinding implements Unbinder {
    private SampurnaContactsActivity target;

    @UiThread
    public SampurnaContactsActivity_ViewBinding(SampurnaContactsActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or not a RecyclerView, naming the field in the error.
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampurnaContactsActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategory = null;
        target.nodata = null;
    }
}
