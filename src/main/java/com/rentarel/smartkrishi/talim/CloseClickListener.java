/*
 * Button listener that finishes the add-question form by calling its close method; the debouncing
 * base class ignores further taps until the main thread re-enables it.
 */
package com.rentarel.smartkrishi.talim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final AddTalimQuestionActivity_ViewBinding binding;

  final AddTalimQuestionActivity activity;

  CloseClickListener(AddTalimQuestionActivity_ViewBinding binding,
      AddTalimQuestionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.close();
  }
}
