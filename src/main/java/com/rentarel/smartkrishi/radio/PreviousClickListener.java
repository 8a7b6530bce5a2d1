/*
 * Debounced click handler for the previous view wired up by RadioFragment_ViewBinding; an accepted
 * click calls the fragment's previous().
 */
package com.rentarel.smartkrishi.radio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviousClickListener extends DebouncingOnClickListener {
  final RadioFragment_ViewBinding binding;
  final RadioFragment fragment;

  PreviousClickListener(RadioFragment_ViewBinding binding, RadioFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
     fragment.previous();
     throw null;
  }
}
