/*
 * Debounced click handler for the next view wired up by RadioFragment_ViewBinding; an accepted
 * click calls the fragment's next().
 */
package com.rentarel.smartkrishi.radio;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
  final RadioFragment_ViewBinding binding;
  final RadioFragment fragment;

  NextClickListener(RadioFragment_ViewBinding binding, RadioFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
     fragment.next();
     throw null;
  }
}
