package com.rentarel.smartkrishi.talim;

import android.view.View;

import butterknife.a.b_2;

/**
 * Passes a click on the close button to the activity's close(), which finishes it.
 */
class CloseClickListener extends b_2 {
  final AddTalimQuestionActivity_ViewBinding binding;

  final AddTalimQuestionActivity activity;

  CloseClickListener(AddTalimQuestionActivity_ViewBinding binding,
      AddTalimQuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.close();
  }
}
