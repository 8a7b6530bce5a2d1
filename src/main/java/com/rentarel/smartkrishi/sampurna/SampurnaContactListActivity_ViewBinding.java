/*
 * Connects SampurnaContactListActivity's rvDocuments, nodata and fab fields to the views with ids
 * rv_category, nodata and fab under the given root, and sets them back to null on unbind.
 */
package com.rentarel.smartkrishi.sampurna;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class SampurnaContactListActivity_ViewBinding implements Unbinder {
    private SampurnaContactListActivity target;

    @UiThread
    public SampurnaContactListActivity_ViewBinding(SampurnaContactListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of the wrong type, and names the
        // field in the error.
        target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvDocuments'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampurnaContactListActivity target = this.target;
        // A second unbind throws instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDocuments = null;
        target.nodata = null;
        target.fab = null;
    }
}
