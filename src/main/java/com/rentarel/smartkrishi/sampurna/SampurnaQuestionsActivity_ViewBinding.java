/*
 * Connects SampurnaQuestionsActivity's rvQuestions and nodata fields to the views with ids
 * rv_questions and nodata, and sets them back to null on unbind.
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

public class SampurnaQuestionsActivity_ViewBinding implements Unbinder {
    private SampurnaQuestionsActivity target;

    @UiThread
    public SampurnaQuestionsActivity_ViewBinding(SampurnaQuestionsActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or not a RecyclerView, naming the field.
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SampurnaQuestionsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQuestions = null;
        target.nodata = null;
    }
}
