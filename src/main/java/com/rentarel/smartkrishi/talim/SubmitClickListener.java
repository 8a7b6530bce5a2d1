/*
 * Button listener that runs the form's submit on a tap; the debouncing base class ignores further
 * taps until the main thread re-enables it, so a double tap sends once.
 */
package com.rentarel.smartkrishi.talim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final AddTalimQuestionActivity_ViewBinding binding;

  final AddTalimQuestionActivity activity;

  SubmitClickListener(AddTalimQuestionActivity_ViewBinding binding,
      AddTalimQuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.submit();
  }
}
