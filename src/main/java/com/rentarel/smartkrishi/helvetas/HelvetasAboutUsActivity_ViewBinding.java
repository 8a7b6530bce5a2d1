/*
 * ButterKnife binding for HelvetasAboutUsActivity. It looks up the rims_about list and the nodata
 * text by id and assigns them to the activity's fields. unbind clears them.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class HelvetasAboutUsActivity_ViewBinding implements Unbinder {
    private HelvetasAboutUsActivity target;

    @UiThread
    public HelvetasAboutUsActivity_ViewBinding(HelvetasAboutUsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type.
        target.rimsAbout = Utils.findRequiredViewAsType(source,
                R.id.rims_about, "field 'rimsAbout'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source,
                R.id.nodata, "field 'nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        HelvetasAboutUsActivity target = this.target;
        // A second unbind call finds target already null and returns.
        if (target == null) {
            return;
        }
        this.target = null;
        target.rimsAbout = null;
        target.nodata = null;
    }

}
