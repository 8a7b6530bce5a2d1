/*
 * ButterKnife binding for HelvetasQuestionsActivity. The constructor finds rv_questions and nodata
 * in the given view and assigns them to the activity's fields, throwing if either is missing or of
 * the wrong type. unbind nulls both fields.
 */
package com.rentarel.smartkrishi.helvetas;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.smartkrishi.R;

public class HelvetasQuestionsActivity_ViewBinding implements Unbinder {
  private HelvetasQuestionsActivity target;

  @UiThread
  public HelvetasQuestionsActivity_ViewBinding(HelvetasQuestionsActivity target, View source) {
    this.target = target;

    target.rvQuestions =
        Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    HelvetasQuestionsActivity target = this.target;
    // target is cleared on the first unbind, so any later call returns here.
    if (target == null) {
      return;
    }
    this.target = null;

    target.rvQuestions = null;
    target.nodata = null;
  }

}
