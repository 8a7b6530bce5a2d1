/*
 * Consumes every long press by returning true, so the view's own long-press handling does not run.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;
    ConsumeLongClickListener(WebViewActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
      return true;
    }
  }
