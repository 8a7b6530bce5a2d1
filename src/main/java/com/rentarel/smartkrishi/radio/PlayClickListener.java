/*
 * Debounced click handler for the play view wired up by RadioFragment_ViewBinding; an accepted
 * click calls the fragment's play().
 */
package com.rentarel.smartkrishi.radio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayClickListener extends DebouncingOnClickListener {
  final RadioFragment_ViewBinding binding;
  final RadioFragment fragment;

  PlayClickListener(RadioFragment_ViewBinding binding, RadioFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
     fragment.play();
     throw null;
  }
}
