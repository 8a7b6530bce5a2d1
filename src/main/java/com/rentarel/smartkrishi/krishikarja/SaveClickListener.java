/*
 * Forwards a click to the activity's saveProfile. The debouncing base class ignores further clicks
 * until the main thread re-enables clicks, so a fast double tap starts only one save.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
      final KarjaQuestionActivity_ViewBinding binding;
      final KarjaQuestionActivity target;

      SaveClickListener(KarjaQuestionActivity_ViewBinding binding, KarjaQuestionActivity target)
      {
            this.binding = binding;
            this.target = target;
            
      }
      @Override
      public void doClick(View view)
      {
            target.saveProfile();

      }
}
