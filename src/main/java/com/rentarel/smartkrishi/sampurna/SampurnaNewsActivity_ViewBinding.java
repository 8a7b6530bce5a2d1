/*
 * Connects SampurnaNewsActivity's rvNotices and nodata fields to the views with ids rv_notices and
 * nodata, and sets them back to null on unbind.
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

public class SampurnaNewsActivity_ViewBinding implements Unbinder {
    private SampurnaNewsActivity target;

    @UiThread
    public SampurnaNewsActivity_ViewBinding(SampurnaNewsActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or of another type, naming the field.
        target.rvNotices = Utils.findRequiredViewAsType(source, R.id.rv_notices, "field 'rvNotices'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampurnaNewsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotices = null;
        target.nodata = null;
    }
}
